/*
 * Handles the billing client's answer to the subscription acknowledge request that
 * PurchaseCallback issues. On an OK code it clears the pending marker for the purchase token, then
 * queues three tasks on the main thread in order: the order-success task, a follow-up task and the
 * shared VIP notifier. On any other code it queues a follow-up task and a failure task that
 * carries the result and the purchase.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.util.LogUtil;

import org.json.JSONObject;

/**
 * 订阅消耗回调
 */
public class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final BillingManager manager;
    public final Purchase purchase;
    public final JSONObject orderJson;

    public AcknowledgeCallback(BillingManager manager, Purchase purchase, JSONObject orderJson) {
        this.manager = manager;
        this.purchase = purchase;
        this.orderJson = orderJson;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            LogUtil.log(BillingManager.TAG, "消耗订阅成功====" + purchase.getOrderId());
            // remove pending  移除防重
            BillingManager.removeUnconsumed( manager, purchase.getPurchaseToken());

            // 支付成功后操作
            manager.postToMain(new PaySuccessTask(this, orderJson));
            //后续操作
            manager.postToMain(new ConsumeRetryTask(this));
            //订阅成功
            manager.postToMain(VipSuccessNotifier.INSTANCE);

        } else {
            // 支付失败后操作
            manager.postToMain(new ConsumeRetryTask2(this));
            LogUtil.log(BillingManager.TAG, "消耗订阅失败===" + purchase.getPurchaseToken());
            //回调支付失败
            manager.postToMain(new ConsumeFailTask(this, billingResult, purchase));

        }
    }
}
