/*
 * Fills the withdraw screen's balance panel. On success it parses the JSON into a WithdrawInfoBean
 * stored on the activity and writes four balance values into text views: amount, diamond, coin and
 * frozen dollars. Errors are ignored.
 */
package app.girl;

import com.google.gson.Gson;
import com.gartevia.show.bean.WithdrawInfoBean;
import com.gartevia.show.ui.girl.WithdrawActivity;

import app.net.ApiCallback;

import org.json.JSONObject;

public class WithdrawInfoCallback implements ApiCallback {
    public final WithdrawActivity activity;

    public WithdrawInfoCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String errMsg) {
    }

    @Override
    public void onSuccess(JSONObject json) {
        Gson gson = new Gson();
        activity.withdrawInfo = gson.fromJson(json.toString(), WithdrawInfoBean.class);

        int option = json.optInt("isUnionAuthor");
        // getBalance must return non-null for the four setText calls below, and each value is
        // shown through String.valueOf.
        WithdrawInfoBean.BalanceBean balance = activity.withdrawInfo.getBalance();

        activity.withdrawalAmountText.setText(String.valueOf(balance.getAmount()));
        activity.totalDiamondText.setText(String.valueOf(balance.getDiamond()));
        activity.totalSilverText.setText(String.valueOf(balance.getCoin()));
        activity.frozenText.setText(String.valueOf(balance.getFreezeDollar()));
    }
}
