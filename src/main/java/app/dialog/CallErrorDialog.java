/*
 * Shows a countdown with a top-up button and a close icon. A Handler ticks the remaining seconds
 * down once a second. Every way out clears the pending messages, so no tick outlives the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gartevia.show.R;
import com.gartevia.show.ui.setting.top.TopUpV2Activity;

import app.mvp.PositionedDialog;
import app.util.AppUtils;

public class CallErrorDialog extends PositionedDialog {
	// counts down once per second while seconds remain
	public Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			// For example, 3 seconds shows 2, 1 and 0, then stops: 0 fails the check, so no
			// further tick is posted.
			if (message.what == 100001 && seconds > 0) {
				seconds--;
				String timeString = AppUtils.formatSeconds(seconds);
				timeText.setText(timeString);
				countdownHandler.sendEmptyMessageDelayed(100001, 1000L);
			}
		}
	};
	public TextView timeText;
	/**
	 * Remaining seconds, set in the constructor and reduced by one on each tick.
	 */
	public int seconds;

	public CallErrorDialog(Context context, int seconds) {
		super(context, R.layout.dialog_card, Gravity.CENTER);
		this.seconds = seconds;
	}

	@Override
	public void applyLayout() {
		super.applyLayout();
		findViewById(R.id.tv_top).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Pending ticks are removed before switching to the top-up screen.
				countdownHandler.removeCallbacksAndMessages(null);
				CallErrorDialog.this.dismiss();
				context.startActivity(new Intent(context, TopUpV2Activity.class));
			}
		});
		findViewById(R.id.iv_closeDialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				countdownHandler.removeCallbacksAndMessages(null);
				CallErrorDialog.this.dismiss();
			}
		});
		String timeString = AppUtils.formatSeconds(seconds);
		timeText = (TextView) findViewById(R.id.tv_time);
		timeText.setText(timeString);
		// timeText is assigned first because the first tick writes to it a second later.
		countdownHandler.sendEmptyMessageDelayed(100001, 1000L);
		// Stops the ticks on any dismissal, including ones not made through the two buttons.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				countdownHandler.removeCallbacksAndMessages(null);
			}
		});
	}
}
