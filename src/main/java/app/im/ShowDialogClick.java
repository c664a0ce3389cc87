/*
 * Click handler for the report option: it dismisses the activity's current dialog and then opens a
 * new ReportTypeDialog on the same activity.
 */
package app.im;

import android.view.View;

import com.gartevia.show.im.PhotoActivity;

import app.dialog.ReportTypeDialog;

public class ShowDialogClick implements View.OnClickListener {
    public final PhotoActivity activity;

    public ShowDialogClick(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        new ReportTypeDialog(activity).show();
    }
}
