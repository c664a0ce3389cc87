/*
 * Dialog button handler that closes the dialog and then finishes the audio room page.
 */
package app.chat;

import android.content.DialogInterface;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

/**
 * 关闭对话框并结束页面监听器
 */
public class DismissAndFinishListener implements DialogInterface.OnClickListener {

    public final LiveAudioPageActivity activity;

    public DismissAndFinishListener(LiveAudioPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before finish so it does not outlive the window of the activity
        // it belongs to.
        dialog.dismiss();
        activity.finish();
    }
}
