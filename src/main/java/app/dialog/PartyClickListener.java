/*
 * Starts the audio live page in anchor mode from the dialog's context, then dismisses the
 * open-live dialog.
 */
package app.dialog;

import android.view.View;

import com.gartevia.show.ui.live.LiveAudioPageActivity;

public final class PartyClickListener implements View.OnClickListener {
	public final OpenLiveDialog dialog;

	@Override
	public final void onClick(View view) {
		LiveAudioPageActivity.startAsAnchor(dialog.context);
		dialog.dismiss();
	}

	public PartyClickListener(OpenLiveDialog dialog) {
		this.dialog = dialog;
	}
}
