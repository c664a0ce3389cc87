/*
 * Dialog key listener that swallows the back key so the dialog cannot be closed with it.
 */
package app.chat;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

/**
 * 返回键监听器 - 阻止返回键关闭对话框
 */
public class BackKeyListener implements DialogInterface.OnKeyListener {

    public BackKeyListener(LiveAudioPageActivity activity) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True consumes every back key event, both down and up; any other key returns false and
        // gets default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
