/*
 * Carries the server gold list, turntable settings and pay country list across an asynchronous
 * store connection, so they can be handed back to the presenter as billing reports progress. When
 * the connection starts, the view is filled from the cached gold product details. When it
 * finishes, a fresh query for the collected ids is issued, and GoogleProductDetailsCallback reads
 * these fields back.
 */
package com.gartevia.show.presenter;

import com.gartevia.show.bean.ProductDetail;

import app.billing.PayActionListener;
import app.billing.BillingManager;

import java.util.List;

import org.json.JSONArray;

public class GoogleProductCallback implements PayActionListener {
    public final TopPresenter presenter;
    public final List idList;
    public final List goldList;
    public final int turntableSwitch;
    public final String turntableBanner;
    public final String turntableUrl;
    public final JSONArray payCountries;

    public GoogleProductCallback(TopPresenter presenter, List ids, List goldBeans, int turntableSwitch, String turntableBanner, String turntableUrl, JSONArray payCountryList) {
        this.presenter = presenter;
        idList = ids;
        goldList = goldBeans;
        this.turntableSwitch = turntableSwitch;
        this.turntableBanner = turntableBanner;
        this.turntableUrl = turntableUrl;
        payCountries = payCountryList;
    }

    @Override
    public void onStart() {
        List<ProductDetail> goldCachedProducts = BillingManager.getInstance().getCachedGoldProducts();
        presenter.loadCacheGoogleData(goldList, goldCachedProducts, turntableSwitch, turntableBanner, turntableUrl, payCountries);
    }

    @Override
    public void onFinish() {
        // Passes this instance so the details callback can reach the presenter and the saved list
        // data; the type argument 1 is the same one the presenter uses when checking the gold
        // product cache.
        BillingManager.getInstance().queryProductDetailsList(1, idList, new GoogleProductDetailsCallback(this));
    }
}
