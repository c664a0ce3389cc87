/*
 * Button handler that closes the dialog, then finishes the live video activity passed to the
 * constructor.
 */
package app.girl;

import android.content.DialogInterface;

import com.gartevia.show.ui.girl.LiveIngVideoActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final LiveIngVideoActivity activity;

    public ExitDialogListener(LiveIngVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
