/*
 * Starts LiveIngVideoActivity from the open-live dialog's context, then dismisses the dialog;
 * OpenLiveDialog attaches it to its live option.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.girl.LiveIngVideoActivity;

public final class LiveOptionClickListener implements View.OnClickListener {
	public final OpenLiveDialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.context.startActivity(new Intent(dialog.context, LiveIngVideoActivity.class));
		dialog.dismiss();
	}

	public LiveOptionClickListener(OpenLiveDialog dialog) {
		this.dialog = dialog;
	}
}
