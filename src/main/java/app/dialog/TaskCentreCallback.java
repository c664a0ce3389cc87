/*
 * Fills a WithdrawDialog from the task-centre reply. It parses the TaskCentreInfo JSON string with
 * Gson, then sets the withdrawal title, both progress bars and the amount labels. The task card
 * becomes clickable only while rewards remain. The dialog's views must already be bound, because
 * every step writes to them.
 */
package app.dialog;

import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.bean.TaskCentreInfo;
import com.gartevia.show.view.TextProgressBar;

import org.json.JSONObject;

import java.math.BigDecimal;

import app.net.ApiCallback;
import app.util.AppUtils;

public class TaskCentreCallback implements ApiCallback {
	public final WithdrawDialog dialog;

	public TaskCentreCallback(WithdrawDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(JSONObject json) {
		TaskCentreInfo infoBean = new Gson().fromJson(json.optString("TaskCentreInfo"), TaskCentreInfo.class);
		Double currentAmount = AppUtils.parseDouble(infoBean.getCurDollar());
		Double minAmount = AppUtils.parseDouble(String.valueOf(infoBean.getMinWithdrawal()));
		// For example, a current amount of 3.5 and a minimum of 10 give "You still need $6.5 to
		// withdraw"; 10 or more shows "Withdrawable".
		if (currentAmount.doubleValue() >= minAmount.doubleValue()) {
			dialog.withdrawalTitleText.setText("Withdrawable");
		} else {
			dialog.withdrawalTitleText.setText(new StringBuilder("You still need $").append(BigDecimal.valueOf(minAmount.doubleValue()).subtract(BigDecimal.valueOf(currentAmount.doubleValue())).toPlainString()).append(" to withdraw").toString());
		}
		dialog.topProgress.setmMaxProgress(infoBean.getTotalReward());
		dialog.bottomProgress.setmMaxProgress(infoBean.getMinWithdrawal());
		dialog.topProgress.setProgress(infoBean.getCompletedReward());
		TextProgressBar textProgressBar = dialog.bottomProgress;
		String curDollar = infoBean.getCurDollar();
		// integer part of the dollar amount
		StringBuilder sb = new StringBuilder();
		// Keeps the digits before the first dot and skips any other characters, so "12.75" gives
		// 12 and "1,234.5" gives 1234.
		for (char c : curDollar.toCharArray()) {
			if (Character.isDigit(c)) {
				sb.append(c);
			} else if (c == '.') {
				break;
			}
		}
		textProgressBar.setProgress(sb.length() > 0 ? Integer.parseInt(sb.toString()) : 0);
		dialog.endTopText.setText(String.valueOf(infoBean.getTotalReward()));
		dialog.endBottomText.setText(new StringBuilder("$").append(infoBean.getMinWithdrawal()).toString());
		dialog.goldText.setText(String.valueOf(infoBean.getDiamond()));
		dialog.withdrawalAmountText.setText(new StringBuilder("≈$").append(infoBean.getCurDollar()).toString());
		// When completedReward equals or exceeds totalReward, no listener is attached to the card
		// here.
		if (infoBean.getCompletedReward() < infoBean.getTotalReward()) {
			dialog.findViewById(R.id.card_task).setOnClickListener(new AnchorTaskClickListener(this));
		}
	}

	@Override
	public void onError(int code, String message) {
	}
}
