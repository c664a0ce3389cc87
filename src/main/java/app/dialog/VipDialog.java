/*
 * Offers VIP; its only button opens VIPActivity through VipClickListener, and tapping outside
 * dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

public class VipDialog extends PositionedDialog {
	public VipDialog(Context context) {
		super(context, R.layout.dialog_open_vip, Gravity.CENTER);
	}

	@Override
	public void applyLayout() {
		super.applyLayout();
		setCanceledOnTouchOutside(true);
		findViewById(R.id.tv).setOnClickListener(new VipClickListener(this));
	}
}
