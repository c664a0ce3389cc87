// Stand-in for Braintree 3.x (PayPal; not on Maven Central): a PayPal request ends cancelled by the user; no nonce is created.
package com.braintreepayments.api.models;

public class PayPalRequest {
    public static final String INTENT_AUTHORIZE = "authorize";
    public static final String INTENT_SALE = "sale";

    private final String amount;
    private String currencyCode;
    private String localeCode;
    private String billingAgreementDescription;
    private String intent = INTENT_AUTHORIZE;

    public PayPalRequest() {
        this(null);
    }

    public PayPalRequest(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public PayPalRequest currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public PayPalRequest localeCode(String localeCode) {
        this.localeCode = localeCode;
        return this;
    }

    public PayPalRequest billingAgreementDescription(String description) {
        this.billingAgreementDescription = description;
        return this;
    }

    public PayPalRequest intent(String intent) {
        this.intent = intent;
        return this;
    }
}
