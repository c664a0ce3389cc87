/*
 * Opens VIPActivity from the VIP dialog's context, then dismisses the dialog; it backs that
 * dialog's only button.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.gartevia.show.ui.setting.vip.VIPActivity;

public final class VipClickListener implements View.OnClickListener {
	public final VipDialog dialog;

	@Override
	public final void onClick(View view) {
		VipDialog dialog = this.dialog;
		Intent intent = new Intent(dialog.context, VIPActivity.class);
		dialog.context.startActivity(intent);
		dialog.dismiss();
	}

	public VipClickListener(VipDialog dialog) {
		this.dialog = dialog;
	}
}
