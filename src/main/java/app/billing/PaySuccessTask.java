/*
 * Runnable that hands the JSON order result it was built with to onPaySuccess of the recharge
 * listener on the manager held by its AcknowledgeCallback.
 */
package app.billing;

import org.json.JSONObject;

public final class PaySuccessTask implements Runnable {
    public final AcknowledgeCallback target;
    public final JSONObject orderResult;

    public PaySuccessTask(AcknowledgeCallback acknowledgeCallback, JSONObject orderResult) {
        target = acknowledgeCallback;
        this.orderResult = orderResult;
    }

    @Override
    public final void run() {
        target.manager.rechargeListener.onPaySuccess(orderResult);
    }
}
