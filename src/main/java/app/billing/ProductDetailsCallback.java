/*
 * Receives product details from Google Play Billing and caches them on the manager as Gson JSON
 * text: the gold cache when type is 1, the VIP cache for any other type. An empty list or a non-OK
 * response is only logged, so the cached data is left unchanged.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.gson.Gson;

import app.util.LogUtil;

import app.common.helper.util.StringUtils;

import java.util.List;

/**
 * 商品详情加载回调
 */
public class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final BillingManager manager;
    public final int type;

    public ProductDetailsCallback(BillingManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        if (list.isEmpty() || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            if(type==1)
            LogUtil.log(BillingManager.TAG, "缓存v5金币----Google商品数据失败");
            else
                LogUtil.log(BillingManager.TAG, "缓存v5VIP----Google商品数据失败");
        }else {
            // Serialises the whole ProductDetails list; for example, two gold products become one
            // JSON array of two objects stored in a single cache entry.
            String data = new Gson().toJson(list);
            if(type==1){//金币
                StringUtils.logJoin("缓存v5金币----Google商品数据成功====", data, BillingManager.TAG);
                manager.cacheGoldData(data);
            } else {
                manager.cacheVipData(data);
                StringUtils.logJoin("缓存v5VIP----Google商品数据成功====", data, BillingManager.TAG);
            }

        }

    }

}
