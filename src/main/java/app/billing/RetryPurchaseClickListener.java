/*
 * Click handler for the "Yes" button of PurchaseCallback's retry dialog. It logs the retry and
 * runs BillingManager.handlePurchase again with the parent's manager, the same purchase and the
 * stored isRetry flag, which PurchaseCallback fills from its isReported value.
 */
package app.billing;

import android.content.DialogInterface;

import com.android.billingclient.api.Purchase;

import app.util.LogUtil;

/**
 * 支付重试确认事件
 */
public final class RetryPurchaseClickListener implements DialogInterface.OnClickListener {
    public final PurchaseCallback parent;
    public final Purchase purchase;
    public final boolean isRetry;

    public RetryPurchaseClickListener(PurchaseCallback parent, Purchase purchase, boolean isRetry) {
        this.parent = parent;
        this.purchase = purchase;
        this.isRetry = isRetry;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        retryPurchase(parent, purchase,  isRetry);

    }

    private void retryPurchase(PurchaseCallback base, Purchase purchase, boolean isRetry) {
        LogUtil.log(BillingManager.TAG, "购买调用接口错误！用户点击重试！");
        // 重新执行逻辑
        BillingManager.handlePurchase(base.manager, purchase, isRetry);
    }
}
