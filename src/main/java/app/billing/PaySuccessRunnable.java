/*
 * Main-thread task that ConsumeCallback queues after a successful consume; it passes the order
 * JSON the server returned in PurchaseCallback.onSuccess to rechargeListener.onPaySuccess.
 */
package app.billing;

import org.json.JSONObject;

public final class PaySuccessRunnable implements Runnable {
    public final ConsumeCallback parent;
    public final JSONObject orderJson;

    public PaySuccessRunnable(ConsumeCallback parent, JSONObject orderJson) {
        this.parent = parent;
        this.orderJson = orderJson;
    }

    @Override
    public final void run() {
        // 支付成功回调
        parent.manager.rechargeListener.onPaySuccess(orderJson);

    }
}
