/*
 * Handles the report option in the user popup: closes the popup stored on the activity, then opens
 * a dialog for choosing the report type.
 */
package app.ui.listeners;

import android.view.View;

import com.gartevia.show.ui.VideoActivity;

import app.dialog.ReportTypeDialog;

public class ReportOptionClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public ReportOptionClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();

        ReportTypeDialog reportTypeDialog = new ReportTypeDialog(activity);
        reportTypeDialog.show();
    }
}
