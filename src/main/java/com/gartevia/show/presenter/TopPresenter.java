/*
 * Drives the recharge screen. loadList asks the server for gold packages and payment channels and
 * keeps the channels allowed for the user's country in payMap. When the store supports it, Google
 * prices are merged in from the cache or from a fresh query via GoogleProductCallback before the
 * list reaches the view. pay records the chosen package and channel, loadShopId requests an order
 * from the server, and goPay dispatches it to the matching payment flow. BillingManager reports
 * outcomes back through onPaySuccess and onFailState. The view, activity, context, payMeth and
 * payInfo fields are shared between these steps, so pay must run before an order callback uses
 * them.
 */
package com.gartevia.show.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.GoldListBean;
import com.gartevia.show.bean.PayCountryListBean;
import com.gartevia.show.bean.PayMaxBean;
import com.gartevia.show.bean.PayMethodBean;
import com.gartevia.show.bean.ProductDetail;
import com.gartevia.show.bean.PtmNewPayInfoBean;
import com.gartevia.show.bean.PtmPayInfoBean;
import com.gartevia.show.bean.UserCenterBean;
import com.gartevia.show.pay.PaypalActivity;
import com.gartevia.show.pay.XYKPayActivity;
import com.gartevia.show.ui.pay.PayermaxWebActivity;

import app.common.helper.util.StringUtils;
import app.util.AppUtils;
import app.mvp.MvpPresenter;
import app.view.GoldListCallback;
import app.dialog.TopSuccessDialog;
import app.dialog.TopFailDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.billing.PayActionListener;
import app.billing.HuaweiPurchaseHelper;
import app.billing.PayStateListener;
import app.billing.BillingManager;
import app.billing.SamsungPayManager;
import app.util.LiveUiUtil;
import app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/*
*Top充值逻辑处理 presenter
* */
public class TopPresenter implements MvpPresenter, PayStateListener {

    public static final String TAG = "TopPresenter";
    /**
     * Null after detachView; the asynchronous callbacks that check it skip their UI updates once
     * the screen is gone.
     */
    GoldListCallback view;
    /**
     * Maps a payment channel id, as a string, to its server description; loadList fills it with
     * the channels listed for the user's country, and pay reads it.
     */
    Map<String, JSONObject> payMap = new HashMap<>();
    private ApiClient okNetWork;
    /**
     * Gold amount of the package being bought, set in pay and shown in the success dialog.
     */
    private int topGold;
    /**
     * Set by initGoogle and pay; it hosts the dialogs, toasts and started payment screens.
     */
    private Activity activity;
    private Context context;
    /**
     * Channel id chosen in pay; goPay branches on it and loadShopId sends it as payType.
     */
    private int payMeth;
    /**
     * Order data from the order response for some channels; when set, uploadCancelOrError reports
     * it as the order number.
     */
    private String payInfo;

    public TopPresenter() {
        okNetWork = new ApiClient();
    }

    @Override
    public void attachView(Object mvpView) {
        // Routes the generic MvpPresenter attach to the typed overload; a view of another type
        // throws ClassCastException.
        attachView((GoldListCallback) mvpView);
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * Registers this presenter as BillingManager's purchase result listener and shares the
     * screen's activity and context with it before connecting; once the connection finishes, past
     * purchases of type 1 are queried.
     */
    public void initGoogle(Context context, Activity activity) {
        this.activity = activity;
        BillingManager.getInstance().activity = activity;
        BillingManager.getInstance().context = context;
        BillingManager.getInstance().setOnRechargeStateListener(this);
        BillingManager.getInstance().init(context, new PayActionListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                //商店连接初始化成功 查询消耗历史订单
                BillingManager.getInstance().queryPurchases(1);
            }
        });
    }


    public void attachView(GoldListCallback mvpView) {
        this.view = mvpView;
    }

    /*
     * 构建钻石商品并展示
     * */
    public void loadCacheGoogleData(List<GoldListBean> goldBeans, List<ProductDetail> goldCachedProducts, int turntableSwitch, String turntableBanner, String turntableUrl, JSONArray payCountryList) {
        // Every gold bean is kept in server order. A bean whose pair pay id, as a string, equals a
        // cached product id gets that product's formatted price, e.g. pair id 101 matches product
        // id "101". Beans are changed in place, so the objects passed in are the ones shown.
        List<GoldListBean> currentBeans = new ArrayList<>();
        for (GoldListBean goldBean : goldBeans) {
            for (ProductDetail product : goldCachedProducts) {
                LogUtil.log(BillingManager.TAG, product.toString());
                // If several products share an id, the last match sets the price.
                if (String.valueOf(goldBean.getPairPayId()).equals(product.getProductId())) {
                    //构建本地商品数据
                    goldBean.setGooglePrice(product.getFormattedPrice());
                }
            }
            currentBeans.add(goldBean);
        }

        // Prices are merged even when the view has gone; only the UI update is skipped.
        if (view == null) return;
        view.dismissLoading();
        //更新钻石展示列表
        view.onGoldListLoaded(currentBeans, turntableSwitch, turntableBanner, turntableUrl, payCountryList, payMap);
    }

    /**
     * Picks the price source. Without a store connection it uses the cached gold products or, if
     * there are none, shows the list unpriced. With a connection it refetches when the cache is
     * empty or the SAVE_GOLD_VERSION check says it has expired; otherwise it reuses the cache.
     */
    private void cacheGoogleData(List<GoldListBean> goldBeans, int turntableSwitch, String turntableBanner, String turntableUrl, JSONArray payCountryList) {
        if (!BillingManager.getInstance().isReady()) {
            //Google商店连接失败
            LogUtil.log(BillingManager.TAG, "未连接到Google,直接取缓存数据");
            if (!BillingManager.getInstance().isProductCacheEmpty(1)) {
                loadCacheGoogleData(goldBeans, BillingManager.getInstance().
                        getCachedGoldProducts(), turntableSwitch, turntableBanner, turntableUrl, payCountryList);
            } else {
                view.onGoldListLoaded(goldBeans, turntableSwitch, turntableBanner, turntableUrl, payCountryList, payMap);
                view.dismissLoading();
            }
        } else {
            if (BillingManager.getInstance().isProductCacheEmpty(1) ||
                    BillingManager.getInstance().isCacheExpired("SAVE_GOLD_VERSION")) {
                //未缓存Google充值商品数据或者需要更新商品数据
                LogUtil.log(BillingManager.TAG, "未缓存google充值商品数据或者需要更新商品数据,开始缓存");
                // Query ids are the pair pay ids as strings, in list order.
                List<String> ids = new ArrayList<>();
                for (GoldListBean bean : goldBeans) {
                    ids.add(String.valueOf(bean.getPairPayId()));
                }
                // Reconnects first. If BillingManager calls both onStart and onFinish, the view is
                // filled twice: first from the cache, then from the fresh details.
                BillingManager.getInstance().init(view.getViewContext(), new GoogleProductCallback(this, ids, goldBeans, turntableSwitch, turntableBanner, turntableUrl, payCountryList));
            } else {
                loadCacheGoogleData(goldBeans, BillingManager.getInstance().
                        getCachedGoldProducts(), turntableSwitch, turntableBanner, turntableUrl, payCountryList);
            }
        }
    }

    /**
     * 接口 获取钻石列表与支付方式列表
     */
    public void loadList() {
        // Needs an attached view; the loading shown here is dismissed by the list display paths
        // and by onError.
        view.showLoading();
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("buildPay", 7);
            // orderType depends on the user's sex field: 2 when it is 1, otherwise 3.
            object.put("orderType", MyApplication.instance.getUserDataBean().getSex() == 1 ? 2 : 3);
            // The response carries goldList, the turntable fields, payCountryList and payWayList,
            // all read below.
            okNetWork.requestInterface(object, 8024, new ApiCallback() {

                @Override
                public void onSuccess(org.json.JSONObject object) {
                    try {
                        org.json.JSONArray jsonArray = object.getJSONArray("goldList");

                        List<GoldListBean> goldBeans = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<GoldListBean>>() {
                        }.getType());

                        // Missing turntable fields default to 0 and empty strings.
                        int turntableSwitch = object.optInt("turntableSwitch", 0);
                        String turntableBanner = object.optString("turntableBanner", "");
                        String turntableUrl = object.optString("turntableUrl", "");

                        List<PayCountryListBean> payCountryListBeans = new Gson().fromJson(object.getJSONArray("payCountryList").toString(), new TypeToken<List<PayCountryListBean>>() {
                        }.getType());

                        String payWays = "";

                        // If several entries match the user's nation id, the last one's pay list
                        // is used.
                        for (PayCountryListBean payCountry : payCountryListBeans) {
                            //解析接口传过来的payList 获取其所在国家的支付方式 存放到payWays
                            if (payCountry.getCountryId() == MyApplication.instance.getUserDataBean().getNationId()) {
                                payWays = payCountry.getPayList();
                            }
                        }
                        //没有对应支付方式默认显示第一个国家的支付方式
                        if (TextUtils.isEmpty(payWays)) {
                            // An empty country list makes get(0) throw IndexOutOfBoundsException.
                            payWays = payCountryListBeans.get(0).getPayList();
                        }

                        Map<String, JSONObject> payWayMap;
                        // Parsed with fastjson, so nested values are fastjson objects, matching
                        // what payMap stores and pay reads.
                        payWayMap = (Map<String, JSONObject>) JSON.parse(object.getJSONObject("payWayList").toString());

                        //接口传过来的所有支付方式
                        String[] split = payWays.split(",");
                        // Keeps only channels whose id appears in the comma-separated list. For
                        // example, payWays "4,16" with payWayList keys 4, 13 and 16 stores 4 and
                        // 16. Listed ids with no description are skipped.
                        for (int i = 0; i < split.length; i++) {
                            for (String ele : payWayMap.keySet()) {
                                if (ele.equals(split[i])) {
                                    //当前国家有的支付方式,装载有的支付方式加入存放 payId和对应 JSONObject的map
                                    payMap.put(ele, payWayMap.get(ele));
                                }
                            }
                        }

                        // Google prices are merged only when the billing manager reports
                        // subscription support; otherwise the server list is shown as is.
                        if (BillingManager.getInstance().isSubscriptionSupported()) {
                            //构建钻石商品数据
                            cacheGoogleData(goldBeans, turntableSwitch, turntableBanner, turntableUrl, object.getJSONArray("payCountryList"));
                        } else {
                            view.onGoldListLoaded(goldBeans, turntableSwitch, turntableBanner, turntableUrl, object.getJSONArray("payCountryList"), payMap);
                            view.dismissLoading();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onError(int code, String msg) {

                    if (view == null) return;
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailState(int code, int type, Purchase purchase, String msg) {

        // Reported by BillingManager; it is ignored once the activity is gone or finishing,
        // because the dialog and toasts need it.
        if (activity == null || activity.isFinishing()) return;

        new TopFailDialog(activity).show();

        LogUtil.log("onFailState", "购买失败错误码" + code);

        // Codes map as follows: 4 is treated as a cancel and uploaded as state 1, and 10
        // re-queries past purchases. 11 and 7 only show a message. 1001 and every other code
        // upload state 2, and only 1001 attaches the purchase.
        if (code == 4) {
            toast(AppUtils.getString(R.string.cancel_buy));
            uploadCancelOrError(1, null, "Cancel");
        } else if (code == 10) {
            toast(AppUtils.getString(R.string.pay_fald));
            //出现错误也可以查询历史订单做处理
            BillingManager.getInstance()
                    .queryPurchases(1);
        } else if (code == 11) {
            toast(AppUtils.getString(R.string.product_temporarily));
        } else if (code == 7) {
            toast(AppUtils.getString(R.string.no_product));
        } else if (code == 1001) {
            toast(AppUtils.getString(R.string.purchase_faile));
            uploadCancelOrError(2, purchase, msg);
        } else {
            toast(AppUtils.getString(R.string.purchase_faile));
            uploadCancelOrError(2, null, msg);
        }
    }

    private void toast(String s) {
        if (view == null) return;
        // Runs the view call on the UI thread, so it can be invoked from any thread; it uses the
        // activity saved by initGoogle or pay.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.showToast(s);
            }
        });
    }

    @Override
    public void onPaySuccess(org.json.JSONObject jsonObject) {

        try {
            // The user's gold is replaced with the balance the server returned rather than
            // increased by topGold; topGold only feeds the dialog.
            if (LiveUiUtil.isActivityGone(activity)) return;
            int gold = jsonObject.getInt("gold");
            MyApplication.instance.getUserDataBean().setGold(gold);
            new TopSuccessDialog(context, topGold).show();
            if (view != null) view.onPaySuccess();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to create an order for the package and channel; the response goes to goPay
     * together with the formatted price and the gold value. With no channel description, loading
     * is hidden and no request is sent.
     */
    private void loadShopId(final GoldListBean goldBean, PayMethodBean payWayBean) {
        try {
            org.json.JSONObject object = new org.json.JSONObject();
            object.put("orderType", 1);
            object.put("price", goldBean.getPrice());
            object.put("productId", goldBean.getId());
            object.put("isNewPay", 1);
            object.put("locationNationName", "");
            object.put("isFirst", 1);
            if (payWayBean == null) {
                view.dismissLoading();
                return;
            }
            object.put("payClassify", payWayBean.getPayClassifyId());
            object.put("payType", payMeth);
            object.put("coinType", payWayBean.getCoinType());
            object.put("orderSource", MyApplication.readyCount);

            okNetWork.requestInterface(object, 8025, new ApiCallback() {

                @Override
                public void onSuccess(org.json.JSONObject jsonObject) {

                    view.dismissLoading();
                    goPay(jsonObject, AppUtils.formatPrice(goldBean.getPrice()), goldBean.getValue());
                }

                @Override
                public void onError(int code, String msg) {

                    if (view == null) return;
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches the order on payMeth. 24, 23 and 25 open the web cashier with the URL and order
     * number read from each channel's own payInfo shape. 4 connects to Google Play and launches
     * the purchase, 13 starts Samsung payment, and 19 opens the card screen with a client secret.
     * 16 opens PayPal and 18 starts a Huawei purchase. Any other id does nothing.
     */
    private void goPay(org.json.JSONObject jsonObject, String formatPrice, int goldCount) {
        try {
            int payPid;
            if (payMeth == 24) {
                PayMaxBean payMaxBean = new Gson().fromJson(jsonObject.getJSONObject("payInfo").toString(), PayMaxBean.class);

                Intent intent = new Intent(activity, PayermaxWebActivity.class);
                intent.putExtra("INTENT_KEY_TYPE", 1);
                intent.putExtra("INTENT_KEY_WEB_URL", payMaxBean.getRedirectHtml());
                intent.putExtra("INTENT_KEY_ORDER_PRICE", formatPrice);
                intent.putExtra("INTENT_KEY_ORDER_NUMBER", payMaxBean.getOrderId());
                // The cashier result comes back to the activity's onActivityResult, not to this
                // presenter.
                activity.startActivityForResult(intent, 1001);

            } else if (payMeth == 4) {
                // Kept in the field, so both launchPurchase (run later from the connection
                // callback) and uploadCancelOrError read the same value.
                payInfo = jsonObject.getString("payInfo");
                payPid = jsonObject.getInt("thirdPartyPId");
                //Google支付方式
                //判断商店连接状态是否已初始化,没有则重新初始化
                BillingManager.getInstance().activity = activity;
                BillingManager.getInstance().context = context;
                // Re-registers this presenter with the current activity and context before
                // connecting, so the result of this purchase reaches onPaySuccess or onFailState.
                BillingManager.getInstance().setOnRechargeStateListener(TopPresenter.this);
                BillingManager.getInstance().init(context, new PayActionListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        //执行下单支付操作
                        BillingManager.getInstance().launchPurchase(TopPresenter.this.payInfo, payPid, 1, formatPrice);
                    }
                });
            } else if (payMeth == 23) {
                PtmPayInfoBean payMaxBean = new Gson().fromJson(jsonObject.getJSONObject("payInfo").toString(), PtmPayInfoBean.class);

                Intent intent = new Intent(activity, PayermaxWebActivity.class);
                intent.putExtra("INTENT_KEY_TYPE", 1);
                intent.putExtra("INTENT_KEY_WEB_URL", payMaxBean.getData().getCashierUrl());
                intent.putExtra("INTENT_KEY_ORDER_PRICE", formatPrice);
                intent.putExtra("INTENT_KEY_ORDER_NUMBER", payMaxBean.getData().getOrderNo());
                activity.startActivityForResult(intent, 1001);

            } else if (payMeth == 25) {
                PtmNewPayInfoBean payMaxBean = new Gson().fromJson(jsonObject.getJSONObject("payInfo").toString(), PtmNewPayInfoBean.class);

                Intent intent = new Intent(activity, PayermaxWebActivity.class);
                intent.putExtra("INTENT_KEY_TYPE", 1);
                intent.putExtra("INTENT_KEY_WEB_URL", payMaxBean.getPayInfo());
                intent.putExtra("INTENT_KEY_ORDER_PRICE", formatPrice);
                intent.putExtra("INTENT_KEY_ORDER_NUMBER", payMaxBean.getOrderNo());
                activity.startActivityForResult(intent, 1001);

            } else if (payMeth == 13) {
                payInfo = jsonObject.getString("payInfo");
                payPid = jsonObject.getInt("thirdPartyPId");
                SamsungPayManager.getInstance().startPayment(String.valueOf(payPid), payInfo);

            }else if (payMeth == 19) {
                // The gold value is passed as text, and the price arrives already formatted.
                XYKPayActivity.start(goldCount + "", formatPrice, jsonObject.getJSONObject("payInfo").getString("clientSecret"), 0, context);
            } else if (payMeth == 16) {
                payInfo = jsonObject.getString("payInfo");
                org.json.JSONObject payObject = new org.json.JSONObject(payInfo);
                String orderNo = payObject.optString("orderNo");
                String payPalToken = payObject.optString("paypalToken");
                String price = payObject.optString("price");
                // Here payInfo is itself a JSON string holding orderNo, paypalToken and price;
                // missing keys become empty strings, and the currency is fixed to CAD.
                PaypalActivity.start(context, 1, payPalToken, orderNo, "CAD", price);
            } else if (payMeth == 18) {
                // This is the only branch that shows loading again, since loadShopId hid it before
                // calling goPay.
                view.showLoading();
                payInfo = jsonObject.getString("payInfo");
                payPid = jsonObject.getInt("thirdPartyPId");
                HuaweiPurchaseHelper huaweiPurchaseHelper = new HuaweiPurchaseHelper(context);
                huaweiPurchaseHelper.startPurchase(String.valueOf(payPid), 0, payInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * 点击子项购买
     * */
    public void pay(GoldListBean goldBean, Context context, Activity activity, int payId) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_userId", MyApplication.instance.getUserDataBean().getUserId());

        // Saves the package, screen and channel for the later order and billing callbacks. An
        // order is requested only when payMap holds a non-null description for payId.
        view.showLoading();
        topGold = goldBean.getValue();
        this.activity = activity;
        this.context = context;
        payMeth = payId;

        if (payMap != null && !payMap.isEmpty() && payMap.containsKey(String.valueOf(payId)) && payMap.get(String.valueOf(payId)) != null) {
            // The fastjson description is re-read as a PayMethodBean for its classify id and coin
            // type.
            PayMethodBean payMethodBean = (PayMethodBean) StringUtils.fromJson(payMap.get(String.valueOf(payId)).toString(), PayMethodBean.class);

            loadShopId(goldBean, payMethodBean);
        }
    }

    //上报取消或失败
    private void uploadCancelOrError(int state, Purchase purchase, String msg) {
        // Skipped when the view is gone.
        if (view == null) return;
        org.json.JSONObject object = new org.json.JSONObject();
        long endTime = System.currentTimeMillis();
        long startTime = BillingManager.getInstance().purchaseStartTime;
        try {
            // Milliseconds since BillingManager recorded the purchase start; for example, start
            // 1000 and end 4500 give 3500.
            long costTime = (endTime - startTime) / 1;
            // The order number comes from payInfo when goPay set it; otherwise it comes from the
            // purchase token when a purchase is given. With neither, orderNo is left out.
            if (TextUtils.isEmpty(payInfo)) {
                //支付回调信息
                if (purchase != null)
                    object.put("orderNo", BillingManager.getInstance().getPurchasedOrderId(purchase.getPurchaseToken()));
            } else {
                //后台下单订单号
                object.put("orderNo", payInfo);
            }
            object.put("orderStatus", state);
            object.put("desc", msg);
            object.put("costTime", costTime);
            if (purchase != null) {
                object.put("signture", purchase.getSignature());
                object.put("signture_data", purchase.getOriginalJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The report is sent even if building the body stopped part way, and its outcome is only
        // logged.
        okNetWork.requestInterface(object, 8008, new ApiCallback() {

            @Override
            public void onSuccess(org.json.JSONObject jsonObject) {
                LogUtil.log(TAG, "上报订单错误完成");
            }

            @Override
            public void onError(int code, String msg) {
                LogUtil.log(TAG, "上报订单错误失败");
            }
        });
    }

    /**
     * 更新用户VIP、金币和通话时长信息
     */
    public void loadUser() {
        // Refreshes the shared user bean's VIP flag, gold and call time from the server, then
        // passes the new gold amount to the view; request errors are ignored.
        okNetWork.requestInterface(null, 2012, new ApiCallback() {

            @Override
            public void onSuccess(org.json.JSONObject json) {
                try {
                    String data = json.getString("userInfo");
                    UserCenterBean userCenterBean = new Gson().fromJson(data, UserCenterBean.class);
                    MyApplication.instance.getUserDataBean().setIsVip(userCenterBean.getIsVip());
                    MyApplication.instance.getUserDataBean().setGold(userCenterBean.getGold());
                    MyApplication.instance.getUserDataBean().setCallTime(userCenterBean.getCallTime());
                    view.onGoldRankChanged(userCenterBean.getGold());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
