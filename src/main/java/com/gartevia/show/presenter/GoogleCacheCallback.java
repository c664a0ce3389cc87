/*
 * Carries the presenter and the VIP data captured in cacheGoogleData across an asynchronous
 * billing init. onStart serves the product JSON stored under SAVE_GOOGLE_PAY_VIP_DATA. onFinish
 * asks BillingManager for product details of the stored ids and passes itself to
 * VipProductDetailsCallback, which reads these public fields to finish the load.
 */
package com.gartevia.show.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.bean.ProductDetail;

import app.billing.PayActionListener;
import app.billing.BillingManager;
import app.util.LogUtil;
import app.util.SpUtil;

import java.util.List;

public class GoogleCacheCallback implements PayActionListener {

    /**
     * These fields are read directly by VipProductDetailsCallback once product details arrive.
     */
    public final VIPPresenter presenter;
    public final List productIds;
    public final List vipList;
    public final List vipFunctionList;
    public final long remainTime;

    public GoogleCacheCallback(VIPPresenter presenter, List productIds, List vipList, List vipFunctionList, long remainTime) {
        this.presenter = presenter;
        this.productIds = productIds;
        this.vipList = vipList;
        this.vipFunctionList = vipFunctionList;
        this.remainTime = remainTime;
    }

    @Override
    public void onStart() {
        String loadVipGoogleDate = (String) SpUtil.get("SAVE_GOOGLE_PAY_VIP_DATA", "");
        Gson gson = new Gson();
        List<ProductDetail> productDetailList = gson.fromJson(loadVipGoogleDate, new TypeToken<List<ProductDetail>>() {
        }.getType());//解析数据
        LogUtil.log(BillingManager.TAG, "已缓存google 充值商品数据");
        presenter.loadCacheGoogleData(vipList, productDetailList, vipFunctionList, remainTime);
    }

    @Override
    public void onFinish() {
        // Product type 2 is the same type that cacheGoogleData checks the cache with, and
        // productIds holds pairPayId values as strings.
        BillingManager.getInstance().queryProductDetailsList(2, productIds, new VipProductDetailsCallback(this));
    }

}
