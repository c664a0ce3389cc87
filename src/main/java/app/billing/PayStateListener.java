package app.billing;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

/**
 * 支付结果回调 Interface
 */

public interface PayStateListener {
    /**
     * 支付成功 回调
     *
     */
    void onPaySuccess(JSONObject jsonObject);

    /**
     * 支付失败 回调
     *
     */
    void onFailState(int api, int code, Purchase purchase, String debugMessage);

}
