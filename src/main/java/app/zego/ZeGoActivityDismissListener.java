/*
 * Finishes the held call activity as soon as the dialog it listens to is dismissed, in any way.
 */
package app.zego;

import android.content.DialogInterface;

import com.gartevia.show.ui.agora.ZeGoVideoActivity;

public class ZeGoActivityDismissListener implements DialogInterface.OnDismissListener {
    public final ZeGoVideoActivity activity;

    public ZeGoActivityDismissListener(ZeGoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
