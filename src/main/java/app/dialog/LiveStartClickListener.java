/*
 * Tapping the view starts LiveIngVideoActivity from the go-live dialog's context and then
 * dismisses that dialog, so the new screen is requested while the dialog is still up.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.girl.LiveIngVideoActivity;

public final class LiveStartClickListener implements View.OnClickListener {
    public final GoLiveDialog dialog;

    @Override
    public final void onClick(View view) {
        var dialog = this.dialog;
        var context = dialog.context;
        var intent = new Intent(context, LiveIngVideoActivity.class);
        context.startActivity(intent);
        dialog.dismiss();
    }

    public LiveStartClickListener(GoLiveDialog dialog) {
        this.dialog = dialog;
    }
}
