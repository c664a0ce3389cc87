// Stand-in for Google Play Billing (served only on Google Maven): connects, lists the products asked for, and answers every purchase as not paid (user cancelled).
package com.android.billingclient.api;

/** A product (older API): its id and type (the stand-in has no store prices). */
public class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}
