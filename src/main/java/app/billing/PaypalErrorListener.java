/*
 * Turns any Braintree error into a status 2 report for the PayPal activity's order, then shows the
 * cancel toast and finishes the activity. An ErrorWithResponse is described as "status:message",
 * and any other exception by its message alone.
 */
package app.billing;

import com.braintreepayments.api.exceptions.BraintreeError;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.gartevia.show.R;
import com.gartevia.show.pay.PaypalActivity;

import app.util.LogUtil;
import app.util.ToastHelper;

public final class PaypalErrorListener implements BraintreeErrorListener {
    public final PaypalActivity activity;

    public PaypalErrorListener(PaypalActivity paypalActivity) {
        activity = paypalActivity;
    }

    @Override
    public final void onError(Exception exc) {
        PaypalActivity paypalActivity = activity;
        LogUtil.log(PaypalActivity.TAG, exc.getMessage());
        if (exc instanceof ErrorWithResponse) {
            ErrorWithResponse errorWithResponse = (ErrorWithResponse) exc;
            // For example, a response with status 422 produces the description "422:" followed by
            // the error message.
            paypalActivity.reportOrderResult(2, paypalActivity.orderId, errorWithResponse.getStatusCode() + ":" + errorWithResponse.getMessage());
            // The nested field lookup only logs an expiration-month error and does not change the
            // report that was already sent.
            BraintreeError creditCardError = errorWithResponse.errorFor("creditCard");
            if (creditCardError != null) {
                BraintreeError monthError = creditCardError.errorFor("expirationMonth");
                if (monthError != null) {
                    LogUtil.log(PaypalActivity.TAG, "expirationMonthError:" + monthError.getMessage());
                }
            }
        } else {
            paypalActivity.reportOrderResult(2, paypalActivity.orderId, exc.getMessage());
        }
        ToastHelper.showShortToast(paypalActivity.getString(R.string.cancel));
        paypalActivity.finish();
    }
}
