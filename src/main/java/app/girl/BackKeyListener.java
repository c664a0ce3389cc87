/*
 * Consumes the back key while the dialog is open, so back cannot close it; every other key code
 * returns false and gets the default handling.
 */
package app.girl;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.gartevia.show.ui.girl.LiveIngVideoActivity;

public class BackKeyListener implements DialogInterface.OnKeyListener {

    public BackKeyListener(LiveIngVideoActivity activity) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监控/拦截/屏蔽返回键

            // Returning true marks the event handled, so the dialog's own back-key handling does
            // not run.
            return true;

        } else {

            return false;

        }

    }

}
