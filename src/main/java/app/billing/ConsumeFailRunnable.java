/*
 * Main-thread task that ConsumeCallback queues after a failed consume; it only calls
 * BillingManager.dispatchCallback with the parent's manager.
 */
package app.billing;

public final class ConsumeFailRunnable implements Runnable {
    public final ConsumeCallback parent;

    public ConsumeFailRunnable(ConsumeCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // 支付失败后操作
        BillingManager.dispatchCallback(parent.manager);

    }
}
