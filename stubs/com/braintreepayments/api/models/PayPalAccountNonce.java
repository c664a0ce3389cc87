// Stand-in for Braintree 3.x (PayPal; not on Maven Central): a PayPal request ends cancelled by the user; no nonce is created.
package com.braintreepayments.api.models;

public class PayPalAccountNonce extends PaymentMethodNonce {
    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
