/*
 * Receives the product details queried for GoogleCacheCallback and completes the VIP load through
 * its presenter. An empty result shows the plans without store prices. Otherwise the details are
 * serialized with Gson, stored through BillingManager.cacheVipData, reparsed into ProductDetail
 * beans and merged by loadCacheGoogleData.
 */
package com.gartevia.show.presenter;

import com.android.billingclient.api.ProductDetails;
import com.google.gson.Gson;
import com.gartevia.show.bean.ProductDetail;

import app.billing.BillingManager;
import app.billing.ProductsLoadListener;

import java.util.List;

public class VipProductDetailsCallback implements ProductsLoadListener {

    public final GoogleCacheCallback googleCacheCallback;

    public VipProductDetailsCallback(GoogleCacheCallback googleCacheCallback) {
        this.googleCacheCallback = googleCacheCallback;
    }

    @Override
    public void onProductsLoaded(List<ProductDetails> productDetails) {

        // Reads the presenter's package-private view, so after detachView nothing is shown or
        // cached.
        if (googleCacheCallback.presenter.view == null) {
            return;
        }

        if (productDetails.isEmpty()) {
            googleCacheCallback.presenter.view.dismissLoading();
            googleCacheCallback.presenter.view.onVipInfoLoaded(googleCacheCallback.vipList, googleCacheCallback.vipFunctionList, googleCacheCallback.remainTime, googleCacheCallback.presenter.payMap);
        } else {
            Gson gson =new Gson();
            // One JSON string feeds both the cache write and the reparse into ProductDetail beans.
            String saveGoogleShowDataStr = gson.toJson(productDetails);
            BillingManager.getInstance().cacheVipData(saveGoogleShowDataStr);
            List<ProductDetail> productDetailList = new Gson().fromJson(saveGoogleShowDataStr, new ProductDetailListToken(this).getType());//解析数据
            googleCacheCallback.presenter.loadCacheGoogleData(googleCacheCallback.vipList, productDetailList, googleCacheCallback.vipFunctionList, googleCacheCallback.remainTime);
        }
    }
}
