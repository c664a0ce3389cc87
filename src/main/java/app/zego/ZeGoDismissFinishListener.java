/*
 * Closes the held call activity whenever the dialog carrying this listener gets dismissed, by any
 * path.
 */
package app.zego;

import android.content.DialogInterface;

import com.gartevia.show.ui.agora.ZeGoVideoActivity;

public class ZeGoDismissFinishListener implements DialogInterface.OnDismissListener {
    public final ZeGoVideoActivity activity;

    public ZeGoDismissFinishListener(ZeGoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
