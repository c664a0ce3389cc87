/*
 * Runnable that reports a failed billing result to the recharge listener of the BillingManager
 * held by its AcknowledgeCallback. It passes code 1001, the response code, the purchase, and the
 * debug message with a "Consume Error:" prefix.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public final class ConsumeFailTask implements Runnable {
    public final AcknowledgeCallback target;
    public final BillingResult billingResult;
    public final Purchase purchase;

    public ConsumeFailTask(AcknowledgeCallback acknowledgeCallback, BillingResult billingResult, Purchase purchase) {
        target = acknowledgeCallback;
        this.billingResult = billingResult;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        AcknowledgeCallback callback = target;
     callback.manager.rechargeListener.onFailState(1001, billingResult.getResponseCode(),purchase,
                "Consume Error:" + billingResult.getDebugMessage());
    }
}
