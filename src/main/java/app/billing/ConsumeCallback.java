/*
 * Handles the billing client's answer to a consume request for a gold purchase, guarded by the
 * manager's shared enabled flag. On success it clears the flag, removes the pending token and
 * queues four tasks on the main thread: the pay-success callback, the dispatch task, a toast, and
 * last a task that sets the flag back. On failure it queues the dispatch task, reports code 1001
 * to rechargeListener and re-enables the flag at once.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import app.util.LogUtil;

import org.json.JSONObject;

/**
 * 消耗商品回调通知
 */
public class ConsumeCallback implements ConsumeResponseListener {
    public final BillingManager manager;
    public final Purchase purchase;
    public final JSONObject orderJson;

    public ConsumeCallback(BillingManager manager, Purchase purchase, JSONObject orderJson) {
        this.manager = manager;
        this.purchase = purchase;
        this.orderJson = orderJson;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String s) {
        LogUtil.log(BillingManager.TAG, "消耗商品Code" + billingResult.getResponseCode());
        // 有防重机制拦截多余的请求
        if (!manager.enabled) {
            return;
        }

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // mark once
            manager.enabled = false;
            LogUtil.log(BillingManager.TAG, "消耗金币成功====" + purchase.getOrderId());

            // remove pending
            BillingManager.removeUnconsumed( manager,purchase.getPurchaseToken());
            // 支付成功后操作
            manager.postToMain(new PaySuccessRunnable(this, orderJson));
            manager.postToMain(new ConsumeSuccessRunnable(this));
            manager.postToMain(GoldRefreshRunnable.INSTANCE);

            // 恢复初始状态
            manager.postToMain(new ConsumeResetRunnable(this));
        } else {
            manager.postToMain(new ConsumeFailRunnable(this));
            LogUtil.log(BillingManager.TAG, "消耗金币失败===" + purchase.getOrderId());
            // This failure is reported directly on the callback thread, while the success path
            // goes through postToMain.
            manager.rechargeListener.onFailState(1001, billingResult.getResponseCode(), purchase, "Consume Error:" + billingResult.getDebugMessage());
            // 重置
            manager.enabled = true;
        }
    }
}
