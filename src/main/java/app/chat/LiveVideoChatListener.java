/*
 * Routes message dialog text on the live video page. Mode 1 sends to the group, and modes 2 and 3
 * send a personal message of that mode to activity.userId. Nothing is sent without a presenter or
 * for any other mode.
 */
package app.chat;

import com.gartevia.show.ui.live.LiveVideoPageActivity;

import app.dialog.MessageDialog;

public class LiveVideoChatListener implements MessageDialog.MessageListener {

    public final LiveVideoPageActivity activity;

    public LiveVideoChatListener(LiveVideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int mode, String content) {
        if (activity.presenter == null) return;
        switch (mode) {
            case 1:  // group
                activity.presenter.sendMessage(content, 0);
                break;
            case 2:  // personal
                activity.presenter.sendPersonal(2, content, activity.userId);
                break;
            case 3:
                activity.presenter.sendPersonal(3, content, activity.userId);
                break;
        }
    }
}
