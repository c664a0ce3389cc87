/*
 * Shows the reward just earned and closes through either the close text or the close icon, each
 * with its own listener.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.gartevia.show.R;

import app.mvp.PositionedDialog;

public class TopSuccessDialog extends PositionedDialog {
	public int rewardAmount;

	public TopSuccessDialog(Context context, int rewardAmount) {
		super(context, R.layout.dialog_top_success, Gravity.CENTER);
		this.rewardAmount = rewardAmount;
	}

	@Override
	public void applyLayout() {
		super.applyLayout();
		((TextView) findViewById(R.id.tv_content)).setText(new StringBuilder("You get ").append(rewardAmount).toString());
		findViewById(R.id.tv_close).setOnClickListener(new CloseButtonClickListener(this));
		findViewById(R.id.iv_closeDialog).setOnClickListener(new DismissDialogClick(this));
	}
}
