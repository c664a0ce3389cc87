/*
 * Wraps a Google Play BillingClient as a lazily created singleton. It connects to the billing
 * service, queries product details and past purchases, opens the purchase sheet, and passes
 * completed purchases on to be reported to the server or finished. Purchases from the
 * purchase-update listener and from queryPurchases both go through handlePurchase. handlePurchase
 * uses two per-user MMKV stores: one maps purchase tokens to the app's order number, and the other
 * lists tokens whose consume or acknowledge step is still outstanding. init must run first so that
 * billingClient exists. launchPurchase records orderId and a start time, which handlePurchase
 * later reads when building the server notice. Results reach callers through PayStateListener,
 * ProductsLoadListener and runnables posted to the main thread, and product lists are kept as JSON
 * strings in SpUtil with a twelve-hour expiry check.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.ProductDetail;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.LogUtil;
import app.util.SpUtil;
import app.widget.LoadingDialog;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance hands out one shared object, so its public fields describe whichever purchase was
 * launched or handled most recently rather than one particular call.
 */
public class BillingManager {

    public static final String TAG = "z";

    public Context context;
    public Activity activity;
    /**
     * 商品交易结果监听接口
     */
    public PayStateListener rechargeListener;

    /**
     * Written by launchPurchase before the purchase sheet opens. handlePurchase reads it for every
     * purchase it reports, including ones found later by queryPurchases. It stays an empty string
     * until the first launch.
     */
    public String orderId = "";

    /**
     * Set once by getInstance and returned on every later call.
     */
    public static BillingManager instance;

    /**
     * Built by init and reused afterwards. queryPurchases, launchPurchase and
     * isSubscriptionSupported use it directly, so init must have run before any of them is called.
     */
    public BillingClient billingClient;
    //loding加载
    public LoadingDialog loadingDialog;
    //商品下单耗时
    public long purchaseStartTime;
    /**
     * Set in handlePurchase; the difference from purchaseStartTime is sent to the server as
     * costTime in milliseconds.
     */
    public long purchaseEndTime;

    /**
     * 重试拉取商品次数，默认为0
     */
    public int retryCount = 0;

    /**
     * 拉起google支付的异步回调
     */
    public PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult,
                                       @Nullable List<Purchase> purchases) {
            Log.e(TAG, billingResult.getDebugMessage());
            /**
             * 回调中可能包含多个购买信息，
             * 所以会将该消息内未进行确认的购买信息都走处理流程
             */
            if (purchases != null && purchases.size() > 0 && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Each purchase is tested separately. The first branch needs an unacknowledged
                // purchase and the second needs an acknowledged one, so at most one branch runs
                // for a given purchase.
                for (Purchase purchase : purchases) {
                    // Purchases still in the PENDING state are skipped here. queryPurchases passes
                    // them to handlePurchase once it sees them as PURCHASED.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                            && !purchase.isAcknowledged()) {
                        handlePurchase(BillingManager.this, purchase, false);
                    }
                    //该订单是自动续费商品订单,purchase.acknowledged 是已经确认过的为true   需要调用handlePurchase接口再次上传通知服务器
                    if (getOrderType(purchase) == 2 && purchase.isAcknowledged() && purchase.isAutoRenewing()) {
                        handlePurchase(BillingManager.this, purchase, true);
                    }
                }
            } else {
                LogUtil.d(TAG, "购买失败 ");
                // Maps the Billing response code to a listener state. Codes -3, -2 and -1 become
                // 1, 2 and 3 (code + 4), and codes 1 to 8 become 4 to 11 (code + 3), so
                // USER_CANCELED (1) is reported as 4. OK with a null or empty list, and any
                // unlisted code, reach the default branch and produce no callback.
                // rechargeListener must be set through setOnRechargeStateListener before a failure
                // arrives.
                switch (billingResult.getResponseCode()) {
                    case -3:
                        rechargeListener.onFailState(1, billingResult.getResponseCode(), null,"Connect Error: " + billingResult.getResponseCode() + "-" + billingResult.getDebugMessage());
                        break;

                    case -2:
                        rechargeListener.onFailState(2, billingResult.getResponseCode(), null,"Connect Error: " + billingResult.getResponseCode() + "-" + billingResult.getDebugMessage());
                        break;

                    case -1:
                        rechargeListener.onFailState(3, billingResult.getResponseCode(), null,"Connect Error: " + billingResult.getResponseCode() + "-" + billingResult.getDebugMessage());
                        break;

                    case 1:
                        rechargeListener.onFailState(4, billingResult.getResponseCode(), null,"Connect Error: " + billingResult.getResponseCode() + "-" + billingResult.getDebugMessage());
                        break;

                    case 2:
                        rechargeListener.onFailState(5, billingResult.getResponseCode(), null,"Connect Error: " + billingResult.getResponseCode() + "-" + billingResult.getDebugMessage());
                        break;

                    case 3:
                        rechargeListener.onFailState(6, billingResult.getResponseCode(), null,"Connect Error: " + billingResult.getResponseCode() + "-" + billingResult.getDebugMessage());
                        break;

                    case 4:
                        rechargeListener.onFailState(7, billingResult.getResponseCode(), null,"Connect Error: " + billingResult.getResponseCode() + "-" + billingResult.getDebugMessage());
                        break;

                    case 5:
                        rechargeListener.onFailState(8, billingResult.getResponseCode(), null,"Connect Error: " + billingResult.getResponseCode() + "-" + billingResult.getDebugMessage());
                        break;

                    case 6:
                        rechargeListener.onFailState(9, billingResult.getResponseCode(), null,"Connect Error: " + billingResult.getResponseCode() + "-" + billingResult.getDebugMessage());
                        break;

                    case 7:
                        rechargeListener.onFailState(10, billingResult.getResponseCode(), null,"Connect Error: " + billingResult.getResponseCode() + "-" + billingResult.getDebugMessage());
                        break;

                    case 8:
                        rechargeListener.onFailState(11, billingResult.getResponseCode(), null,"Connect Error: " + billingResult.getResponseCode() + "-" + billingResult.getDebugMessage());
                        break;

                    default:
                        break;
                }

            }
        }
    };

    public boolean enabled = true;

    /**
     * 已购买订单的token与orderId缓存
     */
    public MMKV purchasedCache = MMKV.mmkvWithID("purchased_cache_" + MyApplication.instance.getUserDataBean().getUserId());
    /**
     * 消耗失败的订单token缓存
     */
    public MMKV unconsumeCache = MMKV.mmkvWithID("unconsume_cache_" + MyApplication.instance.getUserDataBean().getUserId());

    /**
     * 处理用户成功购买的消息
     * 消耗失败缓存中的订单根据产品类型走消耗还是确认流程，其余订单通知服务器
     *
     * @param purchase
     */
    public static void handlePurchase(BillingManager manager, Purchase purchase, boolean auto) {

        // The purchase token is the key into both caches.
        String token = purchase.getPurchaseToken();
        // Every key in unconsumeCache is a token whose consume or acknowledge step is still
        // outstanding.
        String[] keys = manager.unconsumeCache.allKeys();
        boolean unconsume = false;
        //验证是否是消耗失败的缓存
        LogUtil.d(TAG, "验证是否是消耗失败的缓存：" + token);

        // With nothing cached, unconsume stays false and the purchase takes the server-notice
        // path.
        if (keys == null || keys.length == 0) {
            LogUtil.d(TAG, "消耗失败的缓存为空");
        } else {
            List<String> purchase_token = Arrays.asList(keys);
            // Exact string comparison of the token against the cached keys.
            unconsume = purchase_token.contains(token);
            LogUtil.d(TAG, "是否包含在集合中：" + unconsume);
        }

        // This purchase is new, so its token is stored against the current orderId and the server
        // is notified.
        if (!unconsume) {
            String token_notes = purchase.getPurchaseToken();
            String out_trade_no = manager.orderId;
            LogUtil.d(TAG, "保存购买的商品token和对应的orderId：" + out_trade_no + "  " + token_notes);
            //保存购买的商品token和对应的orderId
            manager.purchasedCache.encode(token_notes, out_trade_no);
            // Queued on the main thread before the network request is sent.
            manager.postToMain(new BillingInitTask(manager));
            //购买成功，开始通知服务器
            LogUtil.d(TAG, "购买成功===开始通知服务器");
            // For example, a start of 1000 and an end of 4500 give a costTime of 3500 ms. If
            // launchPurchase never ran in this process, the start is 0 and costTime equals the
            // current epoch time in milliseconds.
            manager.purchaseEndTime = System.currentTimeMillis();
            //本次支付总共花费时间为
            long costTime = manager.purchaseEndTime - manager.purchaseStartTime;
            // Request body for the order notice. The signature and original JSON go under the keys
            // the server expects, spelled as written.
            JSONObject param = new JSONObject();
            try {
                param.put("orderType", manager.getOrderType(purchase));
                param.put("coinType", 2);
                param.put("signture", purchase.getSignature());
                param.put("signture_data", purchase.getOriginalJson());
                param.put("googlePlayVersion", PAY_VERSION);
                param.put("costTime", costTime);
                param.put("orderNo", manager.orderId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Request code ORDER_INFORM (8003). PurchaseCallback receives the manager, the
            // purchase, the auto flag and this same body to handle the result.
            new ApiClient().requestInterface(param, ORDER_INFORM, new PurchaseCallback(manager, purchase, auto, param));
        } else {
            // The token is already cached as unfinished, so the server notice is skipped and the
            // purchase goes straight to the library's finishing call.
            int orderType = manager.getOrderType(purchase);
            LogUtil.d(TAG, "查询历史订单===开始消耗购买商品");
            // Coin orders (type 1) are consumed so the same product can be bought again.
            // Subscriptions are acknowledged instead, because Google Play refunds purchases left
            // unacknowledged.
            if (orderType == 1) {
                ConsumeParams params = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                // ConsumeResponseHandler receives the outcome together with the manager and the
                // purchase.
                manager.billingClient.consumeAsync(params, new ConsumeResponseHandler(manager, purchase));
            } else {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                // AcknowledgeResponseHandler receives the outcome in the same way.
                manager.billingClient.acknowledgePurchase(params, new AcknowledgeResponseHandler(manager, purchase));
            }
        }
    }

    /**
     * Only the map's keys are used, as product ids; the Integer values play no part in the query.
     * productType 1 selects INAPP and any other value selects SUBS.
     */
    public void queryProductDetails(Map<String, Integer> products, int productType) {
        // Returns silently before init has built the client, so no callback fires.
        if (billingClient == null) {
            return;
        }
        if (billingClient != null) {
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            Set<String> set = products.keySet();
            for (String pid : set) {
                QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(pid)
                        .setProductType(productType == 1
                                ? BillingClient.ProductType.INAPP
                                : BillingClient.ProductType.SUBS)
                        .build();
                productList.add(product);
            }

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

            // ProductDetailsCallback receives the result together with productType, so it knows
            // which kind of product was asked for.
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsCallback(this, productType));
        }
    }

    /**
     * 未消费的商品
     * 未确认的订阅
     *
     * @param product
     */
    public void queryPurchases(int product) {
        // All purchases of a single type are queried per call; type 1 means INAPP and anything
        // else means SUBS.
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(product == 1
                        ? BillingClient.ProductType.INAPP
                        : BillingClient.ProductType.SUBS)
                .build();
        // The two listeners differ only in how they filter the returned purchases.
        if (product == 1) {
            billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    LogUtil.d(TAG, "查询金币历史订单");
                    // An empty list ends the query without any callback.
                    if (list.isEmpty()) return;

                    for (Purchase purchase : list) {
                        LogUtil.d(TAG, purchase.toString());
                        // Coin purchases are passed on whether or not they are acknowledged. The
                        // library keeps returning a one-time product until it is consumed, and
                        // handlePurchase consumes tokens cached as unfinished.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            handlePurchase(BillingManager.this, purchase, false);
                        }
                    }
                }
            });
        } else {
            billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    LogUtil.d(TAG, "查询订阅历史订单");
                    if (list.isEmpty()) return;

                    for (Purchase purchase : list) {
                        LogUtil.d(TAG, purchase.toString());
                        // Active subscriptions are still returned after acknowledgment, so only
                        // unacknowledged ones are handled, which avoids notifying the server
                        // again.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                && !purchase.isAcknowledged()) {
                            handlePurchase(BillingManager.this, purchase, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * 填入的productId需要是在google后台匹配过的
     *
     * @param products
     */
    public void queryProductDetailsList(int productType, @NonNull List<String> products, ProductsLoadListener listener) {
        // Without a client the listener is never called.
        if (billingClient == null) return;
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        for (String pid : products) {
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(pid)
                    .setProductType(productType == 1
                            ? BillingClient.ProductType.INAPP
                            : BillingClient.ProductType.SUBS)
                    .build();
            productList.add(product);
        }

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        // The response code is not inspected. The listener receives the list as-is, possibly null,
        // on the main thread, in the order that postToMain queued it.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<ProductDetails> productDetailsList) {
                //直接抛到主线程返回
                postToMain(new ProductsDelivery(listener, productDetailsList));
            }
        });
    }

    public void launchPurchase(String orderId, int productId, int productType, String payAction) {
        // Returns without a callback if the client is not connected; billingClient itself must
        // already be built.
        if (!billingClient.isReady()) return;
        // Stored before the asynchronous query so that handlePurchase can attach this order number
        // to the resulting purchase.
        this.orderId = orderId;
        purchaseStartTime = System.currentTimeMillis();
        List<String> skuList = new ArrayList<>();
        // The numeric id becomes its decimal text, so 5001 becomes "5001". getOrderType later sees
        // the leading "5" and treats the purchase as a coin order.
        skuList.add(String.valueOf(productId));
        SkuDetailsParams.Builder detailsParams = SkuDetailsParams.newBuilder();
        detailsParams.setSkusList(skuList).setType(productType == 1 ? BillingClient.ProductType.INAPP : BillingClient.ProductType.SUBS);
        billingClient.querySkuDetailsAsync(detailsParams.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {

                    // A successful query clears the retry budget for the next launch.
                    retryCount = 0;
                    BillingFlowParams billingFlowParams = null;
                    String productCode = String.valueOf(productId);
                    // The loop picks the detail whose product id equals the requested code, in
                    // case the library returned more than one.
                    for (SkuDetails skuDetails : skuDetailsList) {
                        if (skuDetails.getSku().equals(productCode)) {
                            // The user id and product code are attached as account and profile
                            // identifiers and come back inside the resulting purchase.
                            billingFlowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .setObfuscatedAccountId("" + MyApplication.instance.getUserDataBean().getUserId())
                                    .setObfuscatedProfileId(productCode)
                                    .build();
                            break;
                        }
                    }
                    final String currentOrderId = orderId;
                    // The purchase sheet opens from the activity field, which the caller must have
                    // set. A non-OK launch is reported with status 2 and a toast is posted to the
                    // main thread.
                    if (billingClient != null && billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        reportOrder(2, currentOrderId, "拉起Google支付弹框失败");
                        postToMain(NoProductToast.INSTANCE);
                    }

                } else {
                    // With retryCount at 0 or 1 the query is repeated. Counting the first attempt,
                    // that gives three queries at most before giving up.
                    if (retryCount <= 1) {
                        retryCount++;
                        launchPurchase(orderId, productId, productType, payAction);
                    } else {
                        // Reset so the next launch starts with a fresh retry budget.
                        retryCount = 0;
                        // Failure text combining the product id, the order number and Google's
                        // code and message; it is sent to the server via reportOrder.
                        String msg =
                                "没有缓存到Google商品数据----下单成功后开始查询商品失败-----商品id:" +
                                        productId + "----商品订单" + orderId + "----google错误码" + billingResult
                                        .getResponseCode() +
                                        "----google错误信息" + billingResult.getDebugMessage();
                        //发给后台
                        reportOrder(2, orderId, msg);
                        // Posted so the notice runs on the UI thread even though this callback may
                        // not.
                        postToMain(NoProductToastRunner.INSTANCE);
                    }
                }
            }
        });
    }

    /**
     * Creates the main-looper Handler on first use. Runnables run on the UI thread in the order
     * they were posted.
     */
    public final void postToMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /**
     * 订单支付成功通知到服务器
     */
    private static final int ORDER_INFORM = 8003;
    /**
     * Sent with each order notice as googlePlayVersion.
     */
    private static final int PAY_VERSION = 1;
    /**
     * Created lazily by postToMain.
     */
    public Handler mainHandler;

    /**
     * Builds the client if needed and connects it. The listener hears onFinish once the connection
     * is ready and onStart when the service disconnects.
     */
    public void init(Context context, PayActionListener listener) {

        // Kept as the manager's context, which logPurchaseEvent callers may reuse.
        this.context = context;

        // The client is built only once; later init calls reuse it, along with the context and
        // listener from the first call.
        if (billingClient == null) {
            // Pending purchases must be enabled before the library will build the client.
            billingClient = BillingClient.newBuilder(context)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build();
        }

        // A connected client skips startConnection and reports readiness straight away.
        if (!billingClient.isReady()) {
            //开始连接
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Only an OK setup result calls onFinish; any other result produces no
                    // callback.
                    if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Google支付连接成功
                        LogUtil.d(TAG, "连接google成功");
                        listener.onFinish();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // No reconnect is attempted here; calling init again starts a new connection.
                    listener.onStart();
                    // Google支付连接失败
                    LogUtil.d(TAG, "连接google失败");
                }
            });
        } else {
            // Called synchronously, before init returns.
            listener.onFinish();
        }
    }


    /**
     * 获取单例
     *
     * @return
     */
    public static BillingManager getInstance() {
        // Double-checked creation: the first call builds the manager inside the lock, and every
        // later call returns the same object.
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    /**
     * 当前购买的商品OrderId
     *
     * @param token 购买凭证
     * @return
     */
    public String getPurchasedOrderId(String token) {
        // Returns an empty string for a token that handlePurchase never stored.
        return purchasedCache.decodeString(token, "");
    }

    /**
     * 检查Google支付是否支持该功能
     *
     * @return
     */
    public boolean isSubscriptionSupported() {
        BillingResult billingResult = billingClient.
                isFeatureSupported("fff");
        // True only when the feature check reports OK.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            return true;
        }
        return false;
    }

    /**
     * Facebook 购买事件打点
     */
    public final void logPurchaseEvent(Context context, String purchaseValue) {
        // purchaseValue must be a plain decimal string such as "4.99"; BigDecimal throws
        // NumberFormatException for other text. The currency is always US dollars.
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logPurchase(new BigDecimal(purchaseValue), Currency.getInstance(Locale.US));
    }


    /**
     * 关闭交易开启弹窗
     */
    public static void dispatchCallback(BillingManager bmgr) {
        // Any exception from dismissing the dialog is swallowed, so the caller continues either
        // way.
        try {
            if (bmgr.loadingDialog != null) {
                bmgr.loadingDialog.dismissLoading();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 移除消耗失败的缓存
     *
     * @param out_trade_no 本次消耗的商品token
     */
    public static void removeUnconsumed(BillingManager manager, String out_trade_no) {
        LogUtil.d(TAG, "消耗成功移除缓存：" + out_trade_no);
        // The key is a purchase token. Once it is removed, a later handlePurchase for that token
        // takes the server-notice path again.
        manager.unconsumeCache.remove(out_trade_no);
    }


    /**
     * 通过购买的商品id获取orderType订单类型
     * 1：金币订单
     * 2：VIP订阅订单
     *
     * @param purchase 购买成功的消息
     * @return
     */
    public final int getOrderType(Purchase purchase) {
        // Defaults to 2 (subscription). Only the first product id is examined: "5001" gives 1 and
        // "vip_month" gives 2.
        int orderType = 2;
        List<String> strings = purchase.getSkus();
        if (strings.get(0).startsWith("5")) {
            orderType = 1;
        }
        return orderType;
    }

    /**
     * 上报订单状态
     */
    public final void reportOrder(int type, String orderNo, String desc) {
        // Body for the status report sent with request code 8008. The outcome is only logged, so
        // the caller gets no result.
        JSONObject param = new JSONObject();
        try {
            param.put("orderNo", orderNo);
            param.put("orderStatus", type);
            param.put("desc", desc);
            param.put("orderStatus", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient client = new ApiClient();
        client.requestInterface(param, 8008, new ApiCallback() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.d(TAG, "上报订单错误失败");
            }

            @Override
            public void onSuccess(JSONObject response) {
                LogUtil.d(TAG, "上报订单错误完成");
            }
        });
    }

    /**
     * Google支付客户端是否已连接
     *
     * @return
     */
    public boolean isReady() {
        // False when init has not yet built the client.
        return billingClient == null ? false : billingClient.isReady();
    }

    /**
     * This listener receives the failure states produced by purchasesUpdatedListener.
     */
    public void setOnRechargeStateListener(PayStateListener listener) {
        this.rechargeListener = listener;
    }

    //region 关于缓存这里暂定保留12小时
    /**
     * 判断时间是否过期
     *
     * @return true：已过期 / false：未过期
     */
    public boolean isCacheExpired(String cacheVersion) {
        // Reads the timestamp stored under the given key. A missing entry defaults to 0, so data
        // that was never cached always counts as expired.
        long cacheTime = (long) SpUtil.get(cacheVersion, (long) 0);
        long currentTime = System.currentTimeMillis();
        // Twelve hours is 43,200,000 ms. Data cached at time T counts as expired from just after T
        // plus 12 hours; at T plus 13 hours, for example, this returns true.
        long expiredTime = 1000 * 60 * 60 * 12;
        return currentTime - cacheTime > expiredTime;
    }

    /**
     * 判断商品的数据是否是空状态
     *
     * @param productType 商品类型 ： 1：金币 2：VIP
     * @return true 空 ： 未缓存
     * false 非空 ：已缓存。
     */
    public boolean isProductCacheEmpty(int productType) {
        boolean isEmpty;
        // Type 1 reads the coin key and any other value reads the VIP key; an empty or missing
        // string counts as empty.
        if (productType == 1) {
            isEmpty = TextUtils.isEmpty((String) SpUtil.get("SAVE_GOOGLE_PAY_GOLD_SKU_DATA", ""));
        } else {
            isEmpty = TextUtils.isEmpty((String) SpUtil.get("SAVE_GOOGLE_PAY_VIP_DATA", ""));
        }
        if (isEmpty) {
            if (productType == 1) {
                LogUtil.d(TAG, "未缓存Google金币数据");
            } else {
                LogUtil.d(TAG, "未缓存GoogleVIP数据");
            }
        } else {
            if (productType == 1) {
                LogUtil.d(TAG, "已缓存Google金币数据");
            } else {
                LogUtil.d(TAG, "已缓存GoogleVIP数据");
            }
        }
        return isEmpty;
    }


    /**
     * 获取已经缓存过的商品列表
     *
     * @return
     */
    public List<ProductDetail> getCachedGoldProducts() {
        // Returned unchanged when nothing is cached, so callers get an empty list rather than
        // null.
        List<ProductDetail> productDetails = new ArrayList<>();
        String spString = (String) SpUtil.get("SAVE_GOOGLE_PAY_GOLD_SKU_DATA", "");
        if (TextUtils.isEmpty(spString))
            return productDetails;
        Type type = new TypeToken<List<ProductDetail>>() {
        }.getType();
        // Gson rebuilds the list of ProductDetail objects from the JSON saved by cacheGoldData.
        productDetails = new Gson().fromJson(spString, type);
        LogUtil.d(TAG, "解析后的商品数据长度" + productDetails.size());
        LogUtil.d(TAG, productDetails.get(0).toString());
        return productDetails;
    }

    /**
     * 保存金币商品信息缓存
     *
     * @param data Google商品列表
     */
    public void cacheGoldData(String data) {
        LogUtil.d(TAG, "缓存金币数据====" + data);
        // The data and its timestamp are written together. Pass "SAVE_GOLD_VERSION" to
        // isCacheExpired to check how old this entry is.
        SpUtil.put("SAVE_GOOGLE_PAY_GOLD_SKU_DATA", data);
        SpUtil.put("SAVE_GOLD_VERSION", System.currentTimeMillis());
    }

    /**
     * 保存VIP商品信息缓存
     *
     * @param data Google商品列表
     */
    public void cacheVipData(String data) {
        LogUtil.d(TAG, "缓存VIP数据====" + data);
        // Pass "SAVE_VIP_VERSION" to isCacheExpired to check how old the VIP entry is.
        SpUtil.put("SAVE_GOOGLE_PAY_VIP_DATA", data);
        SpUtil.put("SAVE_VIP_VERSION", System.currentTimeMillis());
    }
    //endregion
}
