/*
 * Drives the VIP purchase screen: it fetches plans, feature images and per-country pay methods,
 * adds Google Play prices when billing is supported, and sends a chosen plan to a payment channel.
 * loadVipList fills payMap, then shows the data directly or goes through cacheGoogleData, which
 * reads cached product JSON or starts a billing init through GoogleCacheCallback. Every priced
 * path ends in loadCacheGoogleData. pay creates a server order, and goPay opens the channel named
 * by payType. As the billing state listener, onFailState reports cancels and failures to the
 * server, while activity, context and payInfo are set by earlier calls and read later.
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
import com.gartevia.show.bean.PayCountryListBean;
import com.gartevia.show.bean.PayMaxBean;
import com.gartevia.show.bean.PayMethodBean;
import com.gartevia.show.bean.ProductDetail;
import com.gartevia.show.bean.PtmPayInfoBean;
import com.gartevia.show.bean.VIPListBeanV2;
import com.gartevia.show.bean.VipFunctionBean;
import com.gartevia.show.pay.PaypalActivity;
import com.gartevia.show.pay.XYKPayActivity;
import com.gartevia.show.ui.pay.PayermaxWebActivity;

import app.mvp.MvpPresenter;
import app.view.VipInfoCallback;
import app.dialog.TopFailDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.billing.HuaweiPurchaseHelper;
import app.billing.PayActionListener;
import app.billing.PayStateListener;
import app.billing.SamsungPayManager;
import app.billing.BillingManager;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class VIPPresenter implements MvpPresenter, PayStateListener {

    /**
     * Package-private so VipProductDetailsCallback can reach it; it is null after detachView,
     * which the onError handlers and loadCacheGoogleData check for.
     */
    VipInfoCallback view;
    private ApiClient okNetWork;
    /**
     * Set only by initGoogle(Activity, Context); goPay hands it to BillingManager, XYKPayActivity,
     * PaypalActivity and HuaweiPurchaseHelper, so that call must come before pay for channels 4,
     * 16, 18 and 19.
     */
    private Context context;
    /**
     * Set by loadPayList and both initGoogle overloads; goPay starts web checkouts from it, and
     * onFailState uses it to show the dialog.
     */
    private Activity activity;
    private int payMeth;
    /**
     * Order payload from the last goPay on channels 4, 13, 16 or 18; uploadCancelOrError sends it
     * as orderNo whenever it is not empty.
     */
    private String payInfo = "";

    /**
     * Pay methods for the user's country, keyed by pay way name from payWayList; filled by
     * loadVipList and passed to every onVipInfoLoaded call, including the one in
     * VipProductDetailsCallback.
     */
    Map<String, JSONObject> payMap = new HashMap<>();

    public static final String TAG = "VIPPresenter";

    public VIPPresenter() {
        okNetWork = new ApiClient();
    }

    @Override
    public void attachView(Object view) {
        // Throws ClassCastException if the object is not a VipInfoCallback.
        this.view = (VipInfoCallback) view;
    }

    public void attachView(VipInfoCallback view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    //获取vip列表
    public void loadVipList() {
        // Requires an attached view and a user bean in MyApplication; the reply from interface
        // 8028 drives the whole screen load.
        try {
            view.showLoading();
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("buildPay", 10);
            // Sex 1 maps to orderType 2 and any other value to 3, so a user with sex 2 or 0 is
            // sent orderType 3.
            int sex = 3;
            if (MyApplication.instance.getUserDataBean().getSex() == 1) {
                sex = 2;
            } else {
                sex = 3;
            }
            jsonObject.put("orderType", sex);
            okNetWork.requestInterface(jsonObject, 8028, new ApiCallback() {
                @Override
                public void onSuccess(org.json.JSONObject json) {
                    try {
                        JSONArray priceJsonArray = json.getJSONArray("vipList");
                        Gson gson = new Gson();
                        List<VIPListBeanV2> vipListBean = gson.fromJson(priceJsonArray.toString(), new TypeToken<List<VIPListBeanV2>>() {
                        }.getType());

                        JSONArray vipFunctionJsonArray = json.getJSONArray("vipImgList");
                        List<VipFunctionBean> vipFunctionBeans = gson.fromJson(vipFunctionJsonArray.toString(), new TypeToken<List<VipFunctionBean>>() {
                        }.getType());

                        long remainTime = json.getLong("remainTime");

                        JSONArray pay = json.getJSONArray("payCountryList");//每个国家有的哪些支付
                        List<PayCountryListBean> payListBeanS = gson.fromJson(pay.toString(), new TypeToken<List<PayCountryListBean>>() {
                        }.getType());

                        String listPay = "";
                        // There is no break, so if a country id appears twice, the last matching
                        // entry wins.
                        for (PayCountryListBean payListBean : payListBeanS) {//每个国家有哪些支付
                            if (payListBean.getCountryId() == MyApplication.instance.getUserDataBean().getNationId()) {//当前国家展示的支付列表
                                listPay = payListBean.getPayList();
                            }
                        }
                        // Falls back to the first country's methods when no country matched or the
                        // matched list was empty, so payCountryList needs at least one entry.
                        listPay =TextUtils.isEmpty(listPay) ? payListBeanS.get(0).getPayList() : listPay;
                        //获取支付列表
                        Map payWayMap = (Map) JSON.parse(json.getJSONObject("payWayList").toString());
                        //通过数据对数据进行分割
                        String[] split = listPay.split(",");
                        // Keeps only the pay ways named for the country. With listPay "4,16" and
                        // payWayList keys 4, 13 and 16, payMap gains entries 4 and 16, and a
                        // listed name with no matching key is skipped.
                        for (int i = 0; i < split.length; i++) {
                            Set<String> stringSet = payWayMap.keySet();
                            for (String data : stringSet) {
                                if (data.equals(split[i])) {
                                    // Overwrites an existing entry with the same key; entries put
                                    // by an earlier load are not removed.
                                    payMap.put(data, (JSONObject) payWayMap.get(data));//设置支付map
                                }
                            }
                        }

                        // Without subscription support, the plans are shown with server prices
                        // only and no Google lookup happens.
                        if (BillingManager.getInstance().isSubscriptionSupported()) {//支持谷歌充值
                            cacheGoogleData(vipListBean, vipFunctionBeans, remainTime);
                        } else {
                            view.onVipInfoLoaded(vipListBean, vipFunctionBeans, remainTime, payMap);
                            view.dismissLoading();
                        }
                    } catch (JSONException e) {
                        // A parse failure only prints the stack trace, so the view is neither
                        // updated nor told to hide loading.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int value, String msg) {
                    if(view == null){
                        return;
                    }
                    view.dismissLoading();
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void cacheGoogleData(List<VIPListBeanV2> vipListBeans, List<VipFunctionBean> vipListBean, long remainTime) {
        if (!BillingManager.getInstance().isReady()) {
            LogUtil.log(BillingManager.TAG, "未连接到Google,直接取缓存数据");
            // With nothing cached, the plans go to the view without Google prices.
            if (BillingManager.getInstance().isProductCacheEmpty(2)) {
                view.dismissLoading();
                view.onVipInfoLoaded(vipListBeans, vipListBean, remainTime, payMap);
            } else {
                // Billing is not connected here, so the last stored product JSON is used as it
                // stands.
                String loadVipGoogleDate = (String) SpUtil.get("SAVE_GOOGLE_PAY_VIP_DATA", "");
                Gson gson = new Gson();
                List<ProductDetail> productDetailList = gson.fromJson(loadVipGoogleDate, new TypeToken<List<ProductDetail>>() {
                }.getType());//解析数据
                loadCacheGoogleData(vipListBeans, productDetailList, vipListBean, remainTime);
            }
        } else {
            // A refresh is needed when the type 2 cache is empty or the version stored under
            // SAVE_VIP_VERSION counts as expired.
            if (BillingManager.getInstance().isProductCacheEmpty(2) || BillingManager.getInstance().isCacheExpired("SAVE_VIP_VERSION")) {
                LogUtil.log(BillingManager.TAG, "未缓存google充值商品数据或者需要更新商品数据,开始缓存");
                // Product ids are the plans' pairPayId values as strings, for example 1001 becomes
                // "1001", the form loadCacheGoogleData matches on.
                List<String> subIds = new ArrayList<>();
                for (VIPListBeanV2 productList : vipListBeans) {
                    subIds.add(String.valueOf(productList.getPairPayId()));
                }
                // Loading stays visible here; it is dismissed only when one of the
                // GoogleCacheCallback paths reaches the view.
                BillingManager.getInstance().init(view.getViewContext(), new GoogleCacheCallback(this, subIds, vipListBeans, vipListBean, remainTime));
            } else {
                String loadVipGoogleDate = (String) SpUtil.get("SAVE_GOOGLE_PAY_VIP_DATA", "");
                Gson gson = new Gson();
                List<ProductDetail> productDetailList = gson.fromJson(loadVipGoogleDate, new TypeToken<List<ProductDetail>>() {
                }.getType());//解析数据
                LogUtil.log(BillingManager.TAG, "已缓存google 充值商品数据");
                loadCacheGoogleData(vipListBeans, productDetailList, vipListBean, remainTime);
            }
        }

    }

    /**
     * Public so GoogleCacheCallback and VipProductDetailsCallback can finish the load;
     * productDetailList must not be null, since the loop iterates it.
     */
    public void loadCacheGoogleData(List<VIPListBeanV2> vipListBeans, List<ProductDetail> productDetailList, List<VipFunctionBean> vipListBean, long remainTime) {

        List<VIPListBeanV2> beans = new ArrayList<>();
        // For each plan, every product is compared. A plan with pairPayId 1001 takes the formatted
        // price of product "1001", and a plan with no match keeps whatever googlePrice it had.
        for (VIPListBeanV2 bean : vipListBeans) {
            for (ProductDetail productID : productDetailList) {
                if (String.valueOf(bean.getPairPayId()).equals(productID.getProductId())) {//匹配商品
                    bean.setGooglePrice(productID.getVipFormattedPrice());
                    beans.add(bean);
                }
            }
        }

        if(view == null){
            return;
        }
        view.dismissLoading();
        // The view receives every plan in vipListBeans, priced or not, because setGooglePrice
        // changed those same objects.
        view.onVipInfoLoaded(vipListBeans, vipListBean, remainTime, payMap);
    }

    /**
     * Asks interface 8021 for the pay methods of one plan and remembers the activity for a later
     * goPay.
     */
    public void loadPayList(VIPListBeanV2 vipListBean, Activity activity) {
        view.showLoading();
        this.activity = activity;
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("price", vipListBean.getPrice());
            jsonObject.put("productId", vipListBean.getId());
            jsonObject.put("buildPay", 8);
            okNetWork.requestInterface(jsonObject, 8021, new ApiCallback() {
                @Override
                public void onSuccess(org.json.JSONObject json) {
                    view.dismissLoading();
                    JSONArray payJsonArray = json.optJSONArray("payList");
                    Gson gson = new Gson();
                    List<PayMethodBean> payMethodBean = gson.fromJson(payJsonArray.toString(), new TypeToken<List<PayMethodBean>>() {
                    }.getType());

                    // This map is local to the callback and separate from the payMap field; each
                    // bean becomes a fastjson object through a Gson round trip, keyed by its payId
                    // as a string.
                    Map<String, JSONObject> payMap = new HashMap<>();
                    for (PayMethodBean method : payMethodBean) {
                        String ss = new Gson().toJson(method);//转为json
                        payMap.put(String.valueOf(method.getPayId()), JSON.parseObject(ss));
                    }
                }

                @Override
                public void onError(int value, String msg) {
                    if(view == null){
                        return;
                    }
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报结果
     *
     * @param orderType 上报给服务器的状态码
     * @param purchase  当前的订单信息，可为null
     * @param desc      错误信息
     */
    private void uploadCancelOrError(int orderType, Purchase purchase, String desc) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();


        long currentTimeMillis = System.currentTimeMillis();
        // purchaseStartTime comes from BillingManager; with a start of 1000 ms and a current time
        // of 4500 ms, costTime is 3500 ms.
        long startTime = BillingManager.getInstance().purchaseStartTime;

        try {
            long costTime = currentTimeMillis - startTime;
            // orderNo comes from payInfo when a goPay call set it, otherwise from the purchase
            // token when a purchase is given, and is left out when neither exists.
            if (TextUtils.isEmpty(payInfo)) {
                if (purchase != null) {
                    jsonObject.put("orderNo", BillingManager.getInstance().getPurchasedOrderId(purchase.getPurchaseToken()));//订单号
                }
            } else {
                jsonObject.put("orderNo", payInfo);//订单号
            }
            jsonObject.put("orderStatus", orderType);//1:用户取消  2:失败
            jsonObject.put("desc", desc);//错误信息 取消的时候提示Cancel
            jsonObject.put("costTime", costTime);//支付时长

            if (purchase != null) {
                jsonObject.put("signture", purchase.getSignature());//订单签名
                jsonObject.put("signture_data", purchase.getOriginalJson());
            }
        } catch (JSONException e) {
            // After a JSONException, the fields put so far remain and the request below is still
            // sent.
            e.printStackTrace();
        }
        // Interface 8008 records the outcome; only its error path touches the view.
        okNetWork.requestInterface(jsonObject, 8008, new ApiCallback() {
            @Override
            public void onSuccess(org.json.JSONObject json) {
                LogUtil.log(TAG, "上报订单完成");
            }

            @Override
            public void onError(int value, String msg) {
                if(view == null){
                    return;
                }
                view.dismissLoading();
                LogUtil.log(TAG, "上报订单错误失败");
            }
        });
    }

    //支付 isNewPay = 1
    public void pay(VIPListBeanV2 vipListBeanV2, int payType, int coinType) {
        // Requires an attached view; interface 8000 creates the order, and its reply is handed to
        // goPay.
        view.showLoading();
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("isNewPay", 1);
            jsonObject.put("orderType", 2);
            jsonObject.put("productId", vipListBeanV2.getId());
            jsonObject.put("isFirst", vipListBeanV2.getIsFirst());
            jsonObject.put("orderSource", MyApplication.readyCount);
            jsonObject.put("payType", payType);
            // A first purchase (isFirst 1) sends firstPrice, and any other value sends price.
            if (vipListBeanV2.getIsFirst() == 1) {
                jsonObject.put("price", vipListBeanV2.getFirstPrice());
            } else {
                jsonObject.put("price", vipListBeanV2.getPrice());
            }
            // guideUserId is added only when AppUtils allows the live type.
            if (AppUtils.isLiveTypeAllowed()) {
                jsonObject.put("guideUserId", MyApplication.guideUserId);
            }

            jsonObject.put("coinType", coinType);
            okNetWork.requestInterface(jsonObject, 8000, new ApiCallback() {
                @Override
                public void onSuccess(org.json.JSONObject json) {
                    view.dismissLoading();
                    // Only channel 19 passes the first-purchase price on to goPay; every other
                    // channel formats getPrice() even when isFirst is 1.
                    if (payType == 19) {
                        goPay(json, payType, AppUtils.formatPrice(vipListBeanV2.getIsFirst() == 1 ? vipListBeanV2.getFirstPrice() : vipListBeanV2.getPrice()), vipListBeanV2.getDesc(), vipListBeanV2.getSymbol());
                    } else {
                        goPay(json, payType, AppUtils.formatPrice(vipListBeanV2.getPrice()), vipListBeanV2.getDesc(), vipListBeanV2.getSymbol());
                    }
                }

                @Override
                public void onError(int value, String msg) {
                    if(view == null){
                        return;
                    }
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaySuccess(org.json.JSONObject json) {
        if(view == null){
            return;
        }
        view.onPaySuccess();
    }


    /*去支付*/
    private void goPay(org.json.JSONObject jsonObject, int payType, String amount, String desc, String coin) {
        // Dispatches on payType, and a type not listed below does nothing. Each branch reads
        // payInfo from the server reply, and a missing key throws JSONException, which is printed
        // and ends the attempt.
        try {

            // Channel 24 opens PayermaxWebActivity on the redirect page, and the result returns to
            // activity with request code 1001.
            if (payType == 24) {

                PayMaxBean paymaxBean = new Gson().fromJson(jsonObject.getJSONObject("payInfo").toString(), PayMaxBean.class);

                Intent intent = new Intent(activity, PayermaxWebActivity.class);
                intent.putExtra("INTENT_KEY_TYPE", 2);//2 拉取支付paymaxBean网页
                intent.putExtra("INTENT_KEY_WEB_URL", paymaxBean.getRedirectHtml());
                intent.putExtra("INTENT_KEY_ORDER_PRICE", amount);
                intent.putExtra("INTENT_KEY_ORDER_NUMBER", paymaxBean.getOrderId());
                activity.startActivityForResult(intent, 1001);

            } else if (payType == 4) {
                // Channel 4 stores payInfo for error reports, points BillingManager at this
                // activity and context, and launches the Google purchase only from the init's
                // onFinish.
                payInfo = jsonObject.getString("payInfo");
                int ThirdPartyPID = jsonObject.getInt("thirdPartyPId");
                BillingManager.getInstance().activity = activity;
                BillingManager.getInstance().context = context;

                BillingManager.getInstance().init(context, new PayActionListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                        BillingManager.getInstance().launchPurchase(payInfo, ThirdPartyPID, 2, amount);
                    }
                });
            } else if (payType == 23) {

                // Channel 23 opens the same web activity with type 1 on the cashier URL inside
                // payInfo's data object.
                PtmPayInfoBean ptmBean = new Gson().fromJson(jsonObject.getJSONObject("payInfo").toString(), PtmPayInfoBean.class);

                Intent intent = new Intent(activity, PayermaxWebActivity.class);
                intent.putExtra("INTENT_KEY_TYPE", 1);//1 拉取信用卡支付界面
                intent.putExtra("INTENT_KEY_WEB_URL", ptmBean.getData().getCashierUrl());
                intent.putExtra("INTENT_KEY_ORDER_PRICE", amount);//支付金额
                intent.putExtra("INTENT_KEY_ORDER_NUMBER", ptmBean.getData().getOrderNo());//支付订单

                activity.startActivityForResult(intent, 1001);

            } else if (payType == 13) {

                // Channel 13 hands the product id and the payInfo string to the Samsung manager;
                // it needs neither activity nor context.
                payInfo = jsonObject.getString("payInfo");
                int ThirdPartyPID = jsonObject.getInt("thirdPartyPId");

                SamsungPayManager.getInstance().startPayment(String.valueOf(ThirdPartyPID), payInfo);

            } else if (payType == 19) {
                // The shown total puts coin before amount, so symbol "$" and amount "9.99" give
                // "$9.99"; the clientSecret is taken from the payInfo object.
                XYKPayActivity.start(desc, coin + amount, jsonObject.getJSONObject("payInfo").getString("clientSecret"), 1, context);
            } else if (payType == 16) {
                // Channel 16 parses payInfo as JSON, and optString yields empty strings for a
                // missing orderNo, paypalToken or price; the currency is fixed to CAD.
                payInfo = jsonObject.getString("payInfo");
                org.json.JSONObject paypalObject = new org.json.JSONObject(payInfo);
                String orderNo = paypalObject.optString("orderNo");
                String token = paypalObject.optString("paypalToken");
                String price = paypalObject.optString("price");

                PaypalActivity.start(context, 2, token, orderNo, "CAD", price);
            } else if (payType == 18) {

                // Loading is shown again because the reply handler in pay dismissed it before
                // goPay ran.
                view.showLoading();

                payInfo = jsonObject.getString("payInfo");
                int ThirdPartyPID = jsonObject.getInt("thirdPartyPId");

                HuaweiPurchaseHelper huaweiPurchaseHelper = new HuaweiPurchaseHelper(context);
                huaweiPurchaseHelper.startPurchase(String.valueOf(ThirdPartyPID), 2, payInfo);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void toast(String content) {
        ToastHelper.showLongToast(content);
    }

    /**
     * Posts the plan's price and id to interface 8023 and only hides loading on either reply.
     */
    private void loadOtherPayList(VIPListBeanV2 vipListBean, List<PayMethodBean> payMethodBeans) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("price", vipListBean.getPrice());
            jsonObject.put("productId", vipListBean.getId());
            jsonObject.put("buildPay", 8);
            okNetWork.requestInterface(jsonObject, 8023, new ApiCallback() {
                @Override
                public void onSuccess(org.json.JSONObject json) {
                    view.dismissLoading();
                }

                @Override
                public void onError(int value, String msg) {
                    if(view == null){
                        return;
                    }
                    view.dismissLoading();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this presenter for billing state and connects billing, hiding loading in onStart;
     * unlike the two-argument overload, it leaves the context field as it was and queries no
     * purchases.
     */
    public void initGoogle(VIPListBeanV2 vipListBeanV2, Activity activity, Context context) {
        this.activity = activity;
        view.showLoading();
        // BillingManager is a shared instance, so these assignments replace whatever activity and
        // context an earlier caller set.
        BillingManager.getInstance().activity = activity;
        BillingManager.getInstance().context = context;

        BillingManager.getInstance().setOnRechargeStateListener(this);
        BillingManager.getInstance().init(context, new PayActionListener() {
            @Override
            public void onStart() {
                view.dismissLoading();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * This overload also sets this.context, which goPay relies on for channels 4, 16, 18 and 19.
     */
    public void initGoogle(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        BillingManager.getInstance().activity = activity;
        BillingManager.getInstance().context = context;

        BillingManager.getInstance().setOnRechargeStateListener(this);
        BillingManager.getInstance().init(context, new PayActionListener() {
            @Override
            public void onStart() {
                // Guards against a view detached before billing connects.
                if(view != null){
                    view.dismissLoading();
                }
            }

            @Override
            public void onFinish() {
                //查询存在的未消耗的订单
                BillingManager.getInstance().queryPurchases(2);
            }
        });
    }

    /**
     * 支付时的异常状态
     */
    @Override
    public void onFailState(int state, int errorCode, Purchase purchase, String errorMessage) {

        // Once the activity is gone or finishing, no dialog is shown and nothing is reported.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The dialog shows for every state that gets past the guard; the branches below add a
        // toast, a server report or both.
        new TopFailDialog(activity).show();

        LogUtil.log("onFailState", "购买失败错误码" + state);
        // State 4 reports orderStatus 1 without purchase data; 10 toasts and requeries purchases;
        // 11 and 7 only toast; 1001 reports a failure with the purchase's signature and JSON and
        // no toast; any other state toasts and reports a failure without purchase data.
        if (state == 4) {
            toast(MyApplication.instance.getString(R.string.cancel_buy));
            uploadCancelOrError(1, null, "Cancel");
        } else if (state == 10) {
            toast(MyApplication.instance.getString(R.string.pay_fald));
            BillingManager.getInstance().queryPurchases(2);
        } else if (state == 11) {
            toast(MyApplication.instance.getString(R.string.product_temporarily));
        } else if (state == 7) {//商品不存在
            toast(MyApplication.instance.getString(R.string.no_product));
        } else if (state == 1001) {
            uploadCancelOrError(2, purchase, errorMessage);
        } else {
            toast(MyApplication.instance.getString(R.string.purchase_faile));
            uploadCancelOrError(2, null, errorMessage);
        }
    }
}
