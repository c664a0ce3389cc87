/*
 * Same shape as the confirm listener, but it calls cancel on confirmCancelCallback; the dialog is dismissed
 * whether or not a callback exists.
 */
package app.dialog;

import android.view.View;

public final class BackAudioCancelListener implements View.OnClickListener {
	public final BackAudioLiveDialog dialog;

	@Override
	public final void onClick(View view) {
		if (dialog.confirmCancelCallback != null) {
			dialog.confirmCancelCallback.cancel();
		}
		dialog.dismiss();
	}

	public BackAudioCancelListener(BackAudioLiveDialog dialog) {
		this.dialog = dialog;
	}
}
