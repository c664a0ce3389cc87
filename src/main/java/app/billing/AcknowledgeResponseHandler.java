/*
 * Receives the Play Billing acknowledgement result for one purchase. A success is only logged with
 * the order ID. Any other response code is logged with the purchase token and reported as a
 * failure to the recharge listener of the owning BillingManager.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.util.LogUtil;

// 支付成功之订阅消耗回调
public class AcknowledgeResponseHandler implements AcknowledgePurchaseResponseListener {
    public final BillingManager owner;
    public final Purchase purchase;

    public AcknowledgeResponseHandler(BillingManager owner, Purchase purchase) {
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse( BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            LogUtil.log(BillingManager.TAG, "消耗订阅成功====" + purchase.getOrderId());
        } else {
            // 适当处理错误
            LogUtil.log(BillingManager.TAG, "消耗订阅失败===" + purchase.getPurchaseToken());
            // The listener gets the fixed code 1001, the billing response code, the purchase, and
            // the debug message prefixed with "Consume Error:".
            owner.rechargeListener.onFailState(1001, billingResult.getResponseCode(),purchase, "Consume Error:" + billingResult.getDebugMessage());
        }
    }
}
