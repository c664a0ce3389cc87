/*
 * Handles the server's answer to verifying an HMS purchase and picks the next step from the
 * purchase state and the price type. A price type 0 purchase in state 0 is consumed through
 * helper.consumeAndNotify, using the gold value from the response. Price type 2 hides the loading
 * view, shows the pay_success toast and calls onRetry on the listener's activity. Parse failures
 * and server errors only hide the loading view.
 */
package app.billing;

import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;

import app.net.ApiCallback;
import app.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验回调
 */
public class PurchaseVerifyCallback implements ApiCallback {

    public final HuaweiPurchaseHelper helper;

    /**
     * Raw purchase JSON from the IAP result; it is parsed again here to read the purchase state.
     */
    public final String inAppPurchaseData;
    public final int priceType;
    /**
     * May be null, in which case only consumption happens. When set it must be a
     * BaseActivity.PurchaseResultHandler, because its activity field is reached through a cast.
     */
    public final HuaweiPurchaseHelper.PurchaseResultListener purchaseResultListener;

    public PurchaseVerifyCallback(HuaweiPurchaseHelper helper, String inAppPurchaseData, int priceType, HuaweiPurchaseHelper.PurchaseResultListener purchaseResultListener) {
        this.helper = helper;
        this. inAppPurchaseData =  inAppPurchaseData;
        this.priceType = priceType;
        this.purchaseResultListener = purchaseResultListener;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            int purchaseStatus = inAppPurchaseDataBean.getPurchaseState();
            // Price type 2 is handled whatever the purchase state. Price type 0 in any state other
            // than 0, and any other price type, takes no action here.
            if (purchaseStatus == 0 && priceType == 0) {
                // optInt returns 0 when the response has no gold field, and that 0 is still passed
                // on to consumeAndNotify.
                int gold = jsonObject.optInt("gold");
                helper.consumeAndNotify(inAppPurchaseData,purchaseResultListener,gold);
            } else if (priceType == 2) {
                // 支付成功
                if (this.purchaseResultListener != null) {
                    HuaweiPurchaseHelper.PurchaseResultListener l=this.purchaseResultListener;
                    ((BaseActivity.PurchaseResultHandler) l).activity.dismissLoading();
                    ToastHelper.showShortToast(((BaseActivity.PurchaseResultHandler) l).activity.getString(R.string.pay_success));
                    ((BaseActivity.PurchaseResultHandler) l).activity. onRetry();
                }
            }
        } catch (JSONException e) {
            if (this.purchaseResultListener != null) {
                HuaweiPurchaseHelper.PurchaseResultListener l=this.purchaseResultListener;
                ((BaseActivity.PurchaseResultHandler)l). activity.dismissLoading();
            }
        }

    }

    @Override
    public void onError(int code, String msg) {
        if (this. purchaseResultListener != null) {
            HuaweiPurchaseHelper.PurchaseResultListener l=this.purchaseResultListener;
            ((BaseActivity.PurchaseResultHandler)l). activity. dismissLoading();
        }


    }
}
