// Stand-in for Braintree 3.x (PayPal; not on Maven Central): a PayPal request ends cancelled by the user; no nonce is created.
package com.braintreepayments.api;

import com.braintreepayments.api.exceptions.BraintreeException;
import com.braintreepayments.api.models.PayPalRequest;

/** The PayPal flows: no PayPal page can be shown here, so each one ends cancelled by the user. */
public class PayPal {
    public static final int BILLING_AGREEMENT_REQUEST_CODE = 13591;
    public static final int SINGLE_PAYMENT_REQUEST_CODE = 13592;

    public static void requestOneTimePayment(BraintreeFragment fragment, PayPalRequest request) {
        if (request.getAmount() == null) {
            fragment.postError(new BraintreeException("An amount must be specified for the Single Payment flow."));
            return;
        }
        fragment.postCancel(SINGLE_PAYMENT_REQUEST_CODE);
    }

    public static void requestBillingAgreement(BraintreeFragment fragment, PayPalRequest request) {
        if (request.getAmount() != null) {
            fragment.postError(new BraintreeException("There must be no amount specified for the Billing Agreement flow"));
            return;
        }
        fragment.postCancel(BILLING_AGREEMENT_REQUEST_CODE);
    }
}
