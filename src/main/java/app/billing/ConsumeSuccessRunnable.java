/*
 * Main-thread task that ConsumeCallback queues after a successful consume; it calls
 * BillingManager.dispatchCallback with the parent's manager.
 */
package app.billing;

public final class ConsumeSuccessRunnable implements Runnable {
    public final ConsumeCallback parent;

    public ConsumeSuccessRunnable(ConsumeCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // 支付成功后操作
        BillingManager.dispatchCallback(parent.manager);
    }
}
