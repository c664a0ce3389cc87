/*
 * Callback for the withdrawal request. Both outcomes dismiss the loading indicator. Success also
 * shows a "Withdrawal success" toast and closes the detail screen; an error does nothing else.
 */
package app.girl;

import com.gartevia.show.ui.girl.WithdrawDetailActivity;

import app.net.ApiCallback;
import app.util.ToastHelper;

import org.json.JSONObject;

public class WithdrawDetailCallback implements ApiCallback {
    public final WithdrawDetailActivity activity;

    public WithdrawDetailCallback(WithdrawDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String errMsg) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.dismissLoading();

        //提现成功
        ToastHelper.showShortToast("Withdrawal success");
        activity.finish();
    }
}
