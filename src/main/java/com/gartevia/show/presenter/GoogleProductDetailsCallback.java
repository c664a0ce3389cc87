/*
 * Receives the Google product details for the gold ids and turns them into the presenter's display
 * list. A non-empty result is serialized with Gson, stored in the billing cache and read back as
 * ProductDetail beans. This way the fresh path and the cached path both feed loadCacheGoogleData
 * with the same type.
 */
package com.gartevia.show.presenter;

import com.android.billingclient.api.ProductDetails;
import com.google.gson.Gson;
import com.gartevia.show.bean.ProductDetail;

import app.billing.ProductsLoadListener;
import app.billing.BillingManager;

import java.util.List;

public class GoogleProductDetailsCallback implements ProductsLoadListener {
    public final GoogleProductCallback callback;

    public GoogleProductDetailsCallback(GoogleProductCallback googleProductCallback) {
        callback = googleProductCallback;
    }

    @Override
    public void onProductsLoaded(List<ProductDetails> list) {
        // Stops once the presenter has detached its view, because both branches end in view
        // updates.
        if (callback.presenter.view == null) return;
        if (list.isEmpty()) {
            callback.presenter.view.dismissLoading();
            //null data
            callback.presenter.view.onGoldListLoaded(callback.goldList, callback.turntableSwitch, callback.turntableBanner, callback.turntableUrl, callback.payCountries, callback.presenter.payMap);
        } else {
            String productsJson = new Gson().toJson(list);
            //Google开始缓存商品数据
            BillingManager.getInstance().cacheGoldData(productsJson);
            List<ProductDetail> productDetails = new Gson().fromJson(productsJson, new ProductDetailListToken().getType());
            //构建商品数据
            callback.presenter.loadCacheGoogleData(callback.goldList, productDetails, callback.turntableSwitch, callback.turntableBanner, callback.turntableUrl, callback.payCountries);
        }
    }
}
