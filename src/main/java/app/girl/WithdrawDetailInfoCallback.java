/*
 * Loads the withdrawal limits into the detail screen. On success it parses the whole JSON into a
 * WithdrawInfoBean and copies the available amount, minimum, union-author state and rules text
 * onto the activity. It then shows the available amount and puts the minimum into the amount
 * field's hint. Both outcomes dismiss loading first.
 */
package app.girl;

import com.google.gson.Gson;
import com.gartevia.show.R;
import com.gartevia.show.bean.WithdrawInfoBean;
import com.gartevia.show.ui.girl.WithdrawDetailActivity;

import app.net.ApiCallback;

import org.json.JSONObject;

public class WithdrawDetailInfoCallback implements ApiCallback {
    public final WithdrawDetailActivity activity;

    public WithdrawDetailInfoCallback(WithdrawDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String errMsg) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.dismissLoading();

        Gson gson = new Gson();
        activity.withdrawInfo = gson.fromJson(json.toString(), WithdrawInfoBean.class);

        // These activity fields are set before the views below read them, so the text and hint use
        // the values just parsed.
        activity.maxAmount = activity.withdrawInfo.getAmountAvailable();
        activity.minAmount = activity.withdrawInfo.getDollarMin();
        activity.exchangeState = activity.withdrawInfo.getIsUnionAuthor();

        activity.rulesText = activity.withdrawInfo.getWithdrawalRulesInfo();
        activity.withdrawInfo.getWithdrawalRulesUrl();

        // Example: an available amount of 25 is shown as "$25".
        activity.diamondsText.setText("$" + activity.maxAmount);
        activity.amountEdit.setHint(String.format(activity.getString(R.string.excharge_hint), activity.minAmount));
    }
}
