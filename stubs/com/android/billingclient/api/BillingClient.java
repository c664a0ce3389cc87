// Stand-in for Google Play Billing (served only on Google Maven): connects, lists the products asked for, and answers every purchase as not paid (user cancelled).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The client: connects at once, lists each product asked for (by id and type), owns no purchases, and ends
 * each purchase flow it launches with USER_CANCELED and no purchase. Consuming or acknowledging a token it
 * does not own answers ITEM_NOT_OWNED. Callbacks run on the main thread.
 */
public class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private BillingResult notReady() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!ready) return notReady();
        return FeatureType.SUBSCRIPTIONS.equals(feature) ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Unknown feature " + feature);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        if (!ready) {
            handler.post(() -> l.onProductDetailsResponse(notReady(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> out = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) out.add(new ProductDetails(p.productId, p.productType));
        handler.post(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK, ""), out));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        if (!ready) {
            handler.post(() -> l.onSkuDetailsResponse(notReady(), null));
            return;
        }
        List<SkuDetails> out = new ArrayList<>();
        for (String sku : params.skus) out.add(new SkuDetails(sku, params.type));
        handler.post(() -> l.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), out));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        BillingResult r = ready ? result(BillingResponseCode.OK, "") : notReady();
        handler.post(() -> l.onQueryPurchasesResponse(r, Collections.emptyList()));
    }

    /** Launches the flow; no payment can be made here, so it ends with USER_CANCELED and no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return notReady();
        if (params == null || params.skuDetails == null) return result(BillingResponseCode.DEVELOPER_ERROR, "No product");
        handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "Payment not completed"), null));
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        BillingResult r = ready ? result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned") : notReady();
        handler.post(() -> l.onConsumeResponse(r, params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        BillingResult r = ready ? result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned") : notReady();
        handler.post(() -> l.onAcknowledgePurchaseResponse(r));
    }
}
