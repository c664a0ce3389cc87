/*
 * Consumes the Back key's release for a dialog by returning true, so the dialog's default Back
 * handling is skipped; every other key event returns false.
 */
package app.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        } else {
            return false;
        }
    }
}
