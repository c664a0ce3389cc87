// Stand-in for Braintree 3.x (PayPal; not on Maven Central): a PayPal request ends cancelled by the user; no nonce is created.
package com.braintreepayments.api.interfaces;

import com.braintreepayments.api.models.PaymentMethodNonce;

public interface PaymentMethodNonceCreatedListener extends BraintreeListener {
    void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce);
}
