// Stand-in for Google Play Billing (served only on Google Maven): connects, lists the products asked for, and answers every purchase as not paid (user cancelled).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
