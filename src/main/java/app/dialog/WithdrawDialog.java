/*
 * A task-centre and withdrawal dialog. applyLayout binds the labels and progress bars, wires the
 * withdraw button, and then requests the task data. TaskCentreCallback fills the views with the
 * reply.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.view.TextProgressBar;

import org.json.JSONObject;

import app.mvp.PositionedDialog;
import app.net.ApiClient;

public class WithdrawDialog extends PositionedDialog {
	public TextView goldText;
	public TextView withdrawalTitleText;
	public TextView endTopText;
	public TextView endBottomText;
	public TextProgressBar topProgress;
	public TextProgressBar bottomProgress;
	public TextView withdrawalAmountText;

	public WithdrawDialog(Context context) {
		super(context, R.layout.dialog_girl_live_task, Gravity.BOTTOM, 0.9d);
		// Set after super, so it replaces any offset the base constructor left.
		yOffset = 70;
	}

	@Override
	public void applyLayout() {
		super.applyLayout();
		setCanceledOnTouchOutside(true);
		goldText = findViewById(R.id.tv_gold);
		endTopText = findViewById(R.id.tv_end_top);
		endBottomText = findViewById(R.id.tv_end_bottom);
		topProgress = findViewById(R.id.progress_top);
		withdrawalTitleText = findViewById(R.id.tv_withdrawalTitle);
		bottomProgress = findViewById(R.id.progress_bottom);
		withdrawalAmountText = findViewById(R.id.tv_withdrawalAmount);
		findViewById(R.id.lin_goWithdrawal).setOnClickListener(new WithdrawClickListener(this));
		// Must run last. TaskCentreCallback writes to every field bound above, so a request made
		// before binding would find those fields still null.
		new ApiClient().requestInterface(new JSONObject(), 2114, new TaskCentreCallback(this));
	}
}
