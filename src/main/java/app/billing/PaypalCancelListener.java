/*
 * Handles a Braintree cancel for the PayPal activity. It logs the cancel code and shows the cancel
 * toast. It then reports the activity's order with status 1 and description "Cancel", and finishes
 * the activity.
 */
package app.billing;

import com.braintreepayments.api.interfaces.BraintreeCancelListener;

import com.gartevia.show.R;
import com.gartevia.show.pay.PaypalActivity;

import app.util.LogUtil;
import app.util.ToastHelper;

public final class PaypalCancelListener implements BraintreeCancelListener {
    public final PaypalActivity activity;

    public PaypalCancelListener(PaypalActivity paypalActivity) {
        activity = paypalActivity;
    }

    @Override
    public final void onCancel(int i) {
        PaypalActivity paypalActivity = activity;

        LogUtil.log(PaypalActivity.TAG, i + ":取消");
        ToastHelper.showShortToast(paypalActivity.getString(R.string.cancel));
        paypalActivity.reportOrderResult(1, paypalActivity.orderId, "Cancel");
        paypalActivity.finish();
    }
}
