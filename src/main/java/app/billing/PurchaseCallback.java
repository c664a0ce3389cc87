/*
 * Handles the server's answer to reporting a Google Play purchase, the step before the purchase is
 * consumed or acknowledged. On success it logs a purchase event from the returned price. Then,
 * unless isReported is set, it marks the token in unconsumeCache and either consumes it through
 * ConsumeCallback when getOrderType returns 1, or acknowledges it through AcknowledgeCallback
 * otherwise. On error it queues ParentSuccessRunnable and, unless isReported is set, offers a
 * retry dialog.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;

import app.net.ApiCallback;
import app.util.AppUtils;
import app.util.LogUtil;

import app.common.helper.util.StringUtils;

import org.json.JSONObject;

/**
 * 在线订单记录回调
 */
public class PurchaseCallback implements ApiCallback {
    public final BillingManager manager;
    public final Purchase purchase;
    /**
     * When true, both paths skip their follow-up step: no consume or acknowledge on success, and
     * no retry dialog on error.
     */
    public final boolean isReported;
    public final JSONObject orderJson;

    public PurchaseCallback(BillingManager manager, Purchase purchase, boolean isReported, JSONObject orderJson) {
        this.manager = manager;
        this.purchase = purchase;
        this.isReported = isReported;
        this.orderJson = orderJson;
    }

    @Override
    public void onError(int code, String msg) {
        manager.postToMain(new ParentSuccessRunnable(this));

        // The dialog needs a live activity; if there is none, or it is finishing, the error
        // handling stops after the queued dispatch task.
        if (!isReported) {
            Activity activity = manager.activity;
            if (activity == null) {
                return;
            }


            if (activity.isFinishing()) {
                return;
            }

            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
            dialog.setTitle("Google Purchase Fail!");

            dialog.setMessage("orderNo:" + orderJson.optString("orderNo") + "\n"
                    + "Report to service fail! \n"
                    + "code : " + code + " msg : " + msg + "\n"
                    + "Retry again");

            dialog.setNegativeButton("No", DialogDismissListener.INSTANCE);

            // "Yes" runs BillingManager.handlePurchase again for the same purchase with the same
            // isReported value; "No" only closes the dialog.
            dialog.setPositiveButton("Yes", new RetryPurchaseClickListener(this, purchase, isReported));

            dialog.create().show();
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // 统计内购支付成功
            int price = jsonObject.optInt("price");
            // A price of 0, which optInt also returns when the field is missing, logs no event.
            // Any exception in this block is ignored, so it cannot stop the steps below.
            if (price != 0) {
                String currency = AppUtils.formatPrice(price);
                if (!TextUtils.isEmpty(currency)) {
                    manager.logPurchaseEvent(manager.context, currency);
                }
            }
        } catch (Exception e) {
        }

        if (isReported) {
            return;
        }

        BillingManager manager = this.manager;
        Purchase purchase = this.purchase;
        int type = manager. getOrderType(purchase);
        String token = purchase.getPurchaseToken();
        StringUtils.logJoin( "缓存未消耗商品：", token, BillingManager.TAG);
        // The token is written with false before the async request, so it stays recorded until
        // ConsumeCallback or AcknowledgeCallback clears it.
        manager.unconsumeCache.encode(token,false);
        if (type == 1) {
            LogUtil.log(BillingManager.TAG, "通知服务器成功===开始消耗金币");
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            manager.billingClient.consumeAsync(params, new ConsumeCallback(manager, purchase, jsonObject));
        } else {
            LogUtil.log(BillingManager.TAG, "通知服务器成功===开始消耗订阅");
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            manager.billingClient.acknowledgePurchase(params, new AcknowledgeCallback(manager, purchase, jsonObject));
        }
    }
}
