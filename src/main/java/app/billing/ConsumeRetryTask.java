/*
 * Runnable that takes the BillingManager held by its AcknowledgeCallback and runs the static
 * dispatchCallback with it, on whatever thread executes it.
 */
package app.billing;

public final class ConsumeRetryTask implements Runnable {
    public final AcknowledgeCallback target;

    public ConsumeRetryTask(AcknowledgeCallback acknowledgeCallback) {
        target = acknowledgeCallback;
    }

    @Override
    public final void run() {
        BillingManager governing = target.manager;

        BillingManager.dispatchCallback(governing);
    }
}
