/*
 * Runnable that passes the BillingManager from its AcknowledgeCallback to the static
 * BillingManager.dispatchCallback when it is executed.
 */
package app.billing;

public final class ConsumeRetryTask2 implements Runnable {
    public final AcknowledgeCallback target;

    public ConsumeRetryTask2(AcknowledgeCallback acknowledgeCallback) {
        target = acknowledgeCallback;
    }

    @Override
    public final void run() {
        BillingManager governing = target.manager;

        BillingManager.dispatchCallback(governing);
    }
}
