// Stand-in for Braintree 3.x (PayPal; not on Maven Central): a PayPal request ends cancelled by the user; no nonce is created.
package com.braintreepayments.api.exceptions;

import java.util.ArrayList;
import java.util.List;

/** An error answered by the gateway (status code, message, field errors). */
public class ErrorWithResponse extends Exception {
    private final int statusCode;
    private final List<BraintreeError> fieldErrors = new ArrayList<>();

    public ErrorWithResponse(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<BraintreeError> getFieldErrors() {
        return fieldErrors;
    }

    public BraintreeError errorFor(String field) {
        for (BraintreeError e : fieldErrors) {
            if (e.getField().equals(field)) return e;
        }
        return null;
    }
}
