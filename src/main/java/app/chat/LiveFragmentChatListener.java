/*
 * Routes text from the message dialog in VideoLiveFragment to its presenter. Mode 1 sends a group
 * message, and modes 2 and 3 send a personal message of that mode to the current live item's user.
 * Nothing is sent when the presenter is null, when a personal mode has no liveItem, or for any
 * other mode.
 */
package app.chat;

import com.gartevia.show.ui.live.VideoLiveFragment;

import app.dialog.MessageDialog;

public class LiveFragmentChatListener implements MessageDialog.MessageListener {
    public final VideoLiveFragment fragment;

    public LiveFragmentChatListener(VideoLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int mode, String content) {
        if (fragment.presenter == null) return;
        switch (mode) {
            case 1:  // group
                fragment.presenter.sendMessage(content, 0);
                break;
            case 2:  // personal

                if(fragment.liveItem == null) return;
                fragment.presenter.sendPersonal(2, content, fragment.liveItem.getUserId());
                break;
            case 3:
                if(fragment.liveItem == null) return;
                fragment.presenter.sendPersonal(3, content, fragment.liveItem.getUserId());
                break;
        }
    }
}
