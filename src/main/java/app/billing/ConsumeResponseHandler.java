/*
 * Receives the Play Billing consume result for one purchase. A success is only logged with the
 * purchase token. A failure is logged and then passed to the recharge listener of the owning
 * BillingManager.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import app.util.LogUtil;

/** 消耗操作结果监听*/
public class ConsumeResponseHandler implements ConsumeResponseListener {
    public final BillingManager owner;
    public final Purchase purchase;

    public ConsumeResponseHandler(BillingManager owner, Purchase purchase) {
        this.owner = owner;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String outToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // 处理已消耗的选项
            LogUtil.log(BillingManager.TAG, "消耗金币成功===" + purchase.getPurchaseToken());
        } else {
            // 进行适当的错误处理
            LogUtil.log(BillingManager.TAG, "消耗金币失败===" + purchase.getPurchaseToken());
            // Failures use the same shape as acknowledgement errors: code 1001, the response code,
            // the purchase, and "Consume Error:" followed by the debug message.
            owner.rechargeListener.onFailState(1001, billingResult.getResponseCode(),purchase, "Consume Error:" + billingResult.getDebugMessage());
        }
    }
}
