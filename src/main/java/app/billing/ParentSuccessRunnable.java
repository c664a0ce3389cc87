/*
 * Main-thread task that PurchaseCallback.onError queues each time the server report fails; it
 * calls BillingManager.dispatchCallback with the parent's manager.
 */
package app.billing;

public final class ParentSuccessRunnable implements Runnable {
    public final PurchaseCallback parent;

    public ParentSuccessRunnable(PurchaseCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // 支付失败后操作
        BillingManager.dispatchCallback(parent.manager);
    }
}
