/*
 * Receives the nonce Braintree creates for the PayPal activity. When it is a PayPal account nonce,
 * the listener sends it to the backend under request code 8014, together with the activity's order
 * ID and the payer's first and last names. The reply goes to a PaypalResultCallback built with the
 * activity and its pay type.
 */
package app.billing;

import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.gartevia.show.pay.PaypalActivity;

import app.net.ApiClient;
import app.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaypalNonceListener implements PaymentMethodNonceCreatedListener {
    public final PaypalActivity activity;

    public PaypalNonceListener(PaypalActivity paypalActivity) {
        activity = paypalActivity;
    }

    @Override
    public final void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        PaypalActivity paypalActivity = activity;
        String nonce = paymentMethodNonce.getNonce();
        LogUtil.log(PaypalActivity.TAG, "nonceCreatedListener");
        // Only PayPal account nonces carry the payer names used here. Any other nonce type is just
        // logged and nothing is sent.
        if (paymentMethodNonce instanceof PayPalAccountNonce) {
            LogUtil.log(PaypalActivity.TAG, "paymentMethodNonce");
            PayPalAccountNonce payPalAccountNonce = (PayPalAccountNonce) paymentMethodNonce;
            String firstName = payPalAccountNonce.getFirstName();
            String lastName = payPalAccountNonce.getLastName();
            int payType = paypalActivity.payType;
            String orderId = paypalActivity.orderId;
            JSONObject params = new JSONObject();
            try {
                params.put("nonce", nonce);
                params.put("orderNo", orderId);
                params.put("firstName", firstName);
                params.put("lastName", lastName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // payType and orderId are read from the activity at the moment the nonce arrives, so
            // the request and the callback use those values.
            new ApiClient().requestInterface(params, 8014, new PaypalResultCallback(paypalActivity, payType));
            LogUtil.log(PaypalActivity.TAG, firstName + "===" + lastName);
            return;
        }
        LogUtil.log(PaypalActivity.TAG, "paymentMethodNonce1");
    }
}
