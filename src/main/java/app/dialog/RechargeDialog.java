/*
 * Bottom sheet for buying gold packages. onCreate sends request 8024, with RechargeDataCallback as
 * its handler, and binds BillingManager to this dialog, which implements PayStateListener.
 * setupGoldList merges store prices into the packages, and setupPayMethods preselects the first
 * method and filters the package grid by pay id. Choosing a method builds an order through request
 * 8025, and PayOrderCallback routes that order to the payment channel, writing orderNo and
 * thirdPartyId back onto this dialog. Billing outcomes arrive in onPaySuccess and onFailState, and
 * failures are reported through reportOrder as request 8008. One shared dialog is kept in the
 * static instance field.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.GoldListBean;
import com.gartevia.show.bean.PayMethodBean;
import com.gartevia.show.bean.ProductDetail;
import com.gartevia.show.presenter.TopPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import app.adapter.TopUpAdapter;
import app.billing.BillingManager;
import app.billing.PayStateListener;
import app.widget.LoadingDialog;
import app.mvp.PositionedDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.pay.PayMethodAdapter;
import app.util.AppUtils;
import app.util.LiveUiUtil;
import app.util.LogUtil;
import app.common.helper.util.StringUtils;

public class RechargeDialog extends PositionedDialog implements PayStateListener {

    /**
     * With isNew true, a new dialog replaces the shared instance; with false, the existing one is
     * returned as is and context is ignored, so the result is null if no dialog was ever created.
     */
    public static RechargeDialog getInstance(Context context, boolean isNew) {

        if (isNew) {
            instance = new RechargeDialog(context);
        }

        return instance;
    }

    /**
     * Run on a successful payment when sourceType is 1, in place of the success dialog.
     */
    public interface RechargeCallback {
        void invoke();
    }

    /**
     * A package tap in the grid (GoldItemClickListener) orders it with the pay channel it was listed for.
     */
    public static class TopUpClickListener implements TopUpAdapter.TopUpItemListener {
        public final RechargeDialog dialog;
        public final int position;

        public TopUpClickListener(RechargeDialog dialog, int payId) {
            this.dialog = dialog;
            // position holds the pay id handed in by filterGoldByPayId, not a list index.
            this.position = payId;
        }
    }

    public RechargeCallback callback;

    /**
     * Host activity; onCreate copies it into BillingManager as it stands at that moment, and
     * showToast and onFailState do nothing while it is null.
     */
    public Activity activity;

    /**
     * Shared dialog handed out by getInstance.
     */
    public static RechargeDialog instance;

    /**
     * Context from the constructor; onPaySuccess casts it to Activity, so it must be one.
     */
    public Context context2;

    public RecyclerView recyclerView;

    public TextView goldText;

    public RecyclerView payMethodRecycler;

    /**
     * Created on the first showProgress and reused after that.
     */
    public LoadingDialog progressDialog;

    /**
     * Despite its name, it holds the chosen pay id, not an index; it is -1 until setupPayMethods
     * runs.
     */
    public int selectedIndex = -1;

    public List<GoldListBean> goldList;

    /**
     * Package sent with each order created from setupPayMethods; the success dialog shows its
     * value.
     */
    public GoldListBean goldBean;

    /**
     * Written by PayOrderCallback for channels 4, 13, 16 and 18, and read by RechargeStateCallback
     * and reportOrder.
     */
    public String orderNo;

    /**
     * Written by PayOrderCallback for channel 4 and passed to launchPurchase by
     * RechargeStateCallback.
     */
    public int thirdPartyId;

    public int selectedPayId;

    /**
     * Pay-method JSON keyed by the pay id as a string, such as "4"; picking a method with no entry
     * here sends no order.
     */
    public Map<String, JSONObject> payInfoMap = new HashMap<>();

    /**
     * A value of 1 keeps the dialog open after a method is chosen and sends payment success to
     * callback instead of the success dialog.
     */
    public int sourceType;

    public RechargeDialog(Context context) {

        super(context, R.layout.dialog_pay, Gravity.BOTTOM, 1.0);

        FirebaseAnalytics.getInstance(context).logEvent("pageview_Recharge", null);

        context2 = context;
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(true);

        recyclerView = findViewById(R.id.recycler);

        goldText = findViewById(R.id.tv_gold);

        payMethodRecycler = findViewById(R.id.recycler_payMeth);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        findViewById(R.id.iv_banner).setOnClickListener(new VipOpenListener(this));

        // Order type 2 is requested when the user's sex field is 1, otherwise 3.
        int orderType = 3;

        if (MyApplication.instance.getUserDataBean().getSex() == 1) {

            orderType = 2;
        }

        org.json.JSONObject object = new org.json.JSONObject();

        try {

            object.put("buildPay", 7);

            object.put("orderType", orderType);

            new ApiClient().requestInterface(object,
                    8024, new RechargeDataCallback(this));

        } catch (JSONException e) {

            e.printStackTrace();
        }

        // The manager is bound to whatever activity holds at this point, with this dialog as its
        // recharge-state listener and BillingInitCallback for setup.
        BillingManager billingManager = BillingManager.getInstance();

        billingManager.activity = activity;

        billingManager.context = context2;

        BillingManager.getInstance().setOnRechargeStateListener(this);

        BillingManager.getInstance().init(context2, new BillingInitCallback(this));
    }


    public final void setupPayMethods(List<PayMethodBean> data) {

        // data must not be empty: the first method's pay id becomes the default selection, so an
        // empty list throws here.
        Integer currentId = data.get(0).getPayId();

        selectedIndex = currentId;

        // The package grid is filtered for that default before any tap; if goldList is not yet
        // set, the grid is left unchanged.
        filterGoldByPayId(selectedIndex);

        final PayMethodAdapter adapter = new PayMethodAdapter(data, context2, 1);

        payMethodRecycler.setLayoutManager(new LinearLayoutManager(context2, LinearLayoutManager.HORIZONTAL, false));

        adapter.notifyDataSetChanged();

        payMethodRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new PayMethodAdapter.OnPayMethodSelectedListener() {

            @Override
            public void onSelected(int payId) {


                selectedIndex = payId;

                // With any sourceType other than 1, picking a method closes the sheet before the
                // order is made.
                if (sourceType != 1) {

                    dismiss();
                }

                filterGoldByPayId(selectedIndex);

                adapter.refresh();

                // An order is created only when payInfoMap holds a non-null entry for the picked
                // id; the stored JSON becomes the PayMethodBean for the request.
                if (payInfoMap != null && !payInfoMap.isEmpty() && payInfoMap
                        .containsKey(String.valueOf(payId)) && payInfoMap
                        .get(String.valueOf(payId)) != null) {

                    String json = payInfoMap.get(String.valueOf(payId)).toString();

                    PayMethodBean methodBean = (PayMethodBean) StringUtils.fromJson(json, PayMethodBean.class);

                    createOrder(RechargeDialog.this, goldBean, methodBean, payId);

                    // Ids 4, 23 and 24 each get their own analytics event, and every other id is
                    // logged as the UPI event.
                    if (payId == 4) {

                        FirebaseAnalytics.getInstance(context2).logEvent("Click_Recharge_Google", null);

                    } else if (payId == 23) {

                        FirebaseAnalytics.getInstance(context2).logEvent("Click_Recharge_Payermax", null);

                    } else if (payId == 24) {

                        FirebaseAnalytics.getInstance(context2).logEvent("Click_Recharge_Ptm", null);

                    } else {

                        FirebaseAnalytics.getInstance(context2).logEvent("Click_Recharge_UPI", null);
                    }
                }

            }

        });
    }

    /**
     * Static, with the dialog passed in so PayOrderCallback can hide its progress and store order
     * data on it; progress is shown first, and with a null method no request is sent.
     */
    public static void createOrder(
            RechargeDialog callback, GoldListBean bean, PayMethodBean method, int payType) {

        callback.showProgress();

        try {
            org.json.JSONObject object = new org.json.JSONObject();

            object.put("orderType", 1);

            object.put("price", bean.getPrice());

            object.put("productId", bean.getId());

            object.put("isNewPay", 1);

            object.put("locationNationName", "");

            if (method != null) {

                object.put("payClassify", method.getPayClassifyId());

                object.put("payType", method.getPayId());

                object.put("coinType", method.getCoinType());

                // orderSource comes from MyApplication.readyCount, and guideUserId is added only
                // when AppUtils.isLiveTypeAllowed() returns true.
                object.put("orderSource", MyApplication.readyCount);

                if (AppUtils.isLiveTypeAllowed()) {

                    object.put("guideUserId", MyApplication.guideUserId);
                }

                // payType, the id the user tapped, picks the branch in PayOrderCallback, while
                // method.getPayId() is the value the server receives.
                new ApiClient().requestInterface(object, 8025, new PayOrderCallback(
                        callback, payType, bean));
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Every package is kept, and a store price is copied onto a package only when its pairPayId,
     * as a string, equals a ProductDetail's productId; pairPayId 101 matches productId "101", and
     * packages without a match are added unchanged.
     */
    public void setupGoldList(
            List<GoldListBean> goldBeans,
            List<ProductDetail> detailList,
            List<PayMethodBean> methodBeans) {

        ArrayList<GoldListBean> newList = new ArrayList<>();

        for (GoldListBean beans : goldBeans) {

            for (ProductDetail detail : detailList) {

                // Each detail is logged once per package, so 6 packages and 4 details give 24 log
                // lines.
                LogUtil.log(BillingManager.TAG, detail.toString());

                if (String.valueOf(beans.getPairPayId()).equals(detail.getProductId())) {

                    beans.setGooglePrice(detail.getFormattedPrice());
                }
            }

            newList.add(beans);
        }

        // goldList is set before setupPayMethods because that method filters it right away.
        goldList = newList;

        setupPayMethods(methodBeans);

    }

    public void setGoldText(String goldCount) {

        // The label is the my_gold string with the count appended directly, with no separator
        // added.
        String goldString = context2.getString(R.string.my_gold);

        this.goldText.setText(goldString + goldCount);
    }

    /**
     * Any exception from creating or showing the loader is swallowed, so a failed show passes
     * silently.
     */
    public void showProgress() {

        try {

            if (progressDialog == null) {

                progressDialog = new LoadingDialog(context2);
            }

            progressDialog.showLoading();

        } catch (Exception ignored) {

        }
    }

    /**
     * Hides the loader shown by showProgress; does nothing if the loader was never created, and
     * swallows errors.
     */
    @Override
    public void invokeCallback() {

        try {

            if (progressDialog == null) {

                return;
            }

            progressDialog.dismissLoading();

        } catch (Exception ignored) {
        }
    }

    /**
     * The toast is posted to the UI thread, so callers on other threads can use this; with no
     * activity set, nothing is shown.
     */
    public final void showToast(String content) {

        if (activity != null) {

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    Toast.makeText(context2, content, Toast.LENGTH_SHORT).show();
                }

            });
        }

    }


    /**
     * outPayIds is a comma-separated list of pay ids that a package is hidden for; "4,23" hides
     * the package for pay id 23 and shows it for 19. A null or empty goldList leaves the grid's
     * current adapter in place.
     */
    public final void filterGoldByPayId(int payId) {

        if (goldList == null || goldList.isEmpty()) {

            return;
        }

        ArrayList<GoldListBean> filterList = new ArrayList<>();

        for (GoldListBean bean : goldList) {

            String currentString = bean.getOutPayIds();

            String[] currentStrings = currentString.split(",");

            boolean isAvailable = true;

            for (String string : currentStrings) {

                if (string.equals(String.valueOf(payId))) {

                    isAvailable = false;
                }
            }

            if (isAvailable) {

                filterList.add(bean);
            }
        }

        // A new adapter is built on each call, with a click listener bound to this pay id.
        TopUpAdapter adapter = new TopUpAdapter(filterList, selectedPayId);

        adapter.setOnItemClickListener(new TopUpClickListener(this, payId));

        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends a purchase outcome as request 8008; the reply, success or error, only produces a log
     * line.
     */
    public final void reportOrder(int state, Purchase purchase, String msg) {

        org.json.JSONObject object = new org.json.JSONObject();

        long currentTime = System.currentTimeMillis();

        long startTime = BillingManager.getInstance().purchaseStartTime;

        try {

            // costTime is the milliseconds since BillingManager's purchaseStartTime; a start of
            // 1000 and a current time of 4500 give 3500.
            long cost = currentTime - startTime;

            // Without a stored order number, the id is looked up by the purchase token; with no
            // purchase either, the empty or null stored value is sent.
            if (TextUtils.isEmpty(orderNo) && purchase != null) {

                String orderNo = BillingManager.getInstance().getPurchasedOrderId(purchase.getPurchaseToken());

                object.put("orderNo", orderNo);

            } else {

                object.put("orderNo", orderNo);
            }

            object.put("orderStatus", state);

            object.put("desc", msg);

            object.put("costTime", cost);

            // The signature and raw purchase JSON are included only when a purchase is passed.
            if (purchase != null) {

                object.put("signture", purchase.getSignature());

                object.put("signture_data", purchase.getOriginalJson());
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

        new ApiClient().requestInterface(object, 8008, new ApiCallback() {

            @Override
            public void onSuccess(org.json.JSONObject object) {

                LogUtil.log(TopPresenter.TAG, "上报订单错误完成");
            }

            @Override
            public void onError(int code, String msg) {

                LogUtil.log(TopPresenter.TAG, "上报订单错误失败");
            }

        });
    }

    @Override
    public void onPaySuccess(org.json.JSONObject detail) {

        try {

            // Stops once the host activity is gone; context2 is cast to Activity for this check.
            if (LiveUiUtil.isActivityGone(((Activity) context2))) {

                return;
            }

            if (sourceType == 1) {

                if (callback != null) {

                    // the live room closes this dialog and resumes its call
                    callback.invoke();
                }

            } else {

                // The success dialog is shown before the balance is read; if detail has no integer
                // gold, getInt throws, the exception is caught, and the balance and label stay as
                // they were.
                TopSuccessDialog dialog = new TopSuccessDialog(context2, goldBean.getValue());

                dialog.show();

                int gold = detail.getInt("gold");

                MyApplication.instance.getUserDataBean().setGold(gold);

                goldText.setText(context2.getString(R.string.my_gold) + gold);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onFailState(int state, int code, Purchase purchase, String msg) {

        // Nothing is shown or reported once the activity is missing or finishing.
        if (activity == null || activity.isFinishing()) {

            return;
        }

        // The failure dialog appears for every state; the state only decides the toast and whether
        // the order is reported.
        TopFailDialog dialog = new TopFailDialog(context2);

        dialog.show();

        LogUtil.log("onFailState", "购买失败错误码" + state);

        // State 4 is reported as order status 1 with desc "Cancel"; 10 re-queries purchases
        // instead of reporting; 11 and 7 only show a toast; 1001 reports status 2 with the
        // purchase; any other state reports status 2 without it.
        if (state == 4) {

            showToast(MyApplication.instance.getString(R.string.cancel_buy));

            reportOrder(1, null, "Cancel");

        } else if (state == 10) {

            showToast(MyApplication.instance.getString(R.string.pay_fald));

            BillingManager.getInstance().queryPurchases(1);

        } else if (state == 11) {

            showToast(MyApplication.instance.getString(R.string.product_temporarily));

        } else if (state == 7) {

            showToast(MyApplication.instance.getString(R.string.no_product));

        } else if (state == 1001) {

            showToast(MyApplication.instance.getString(R.string.purchase_faile));

            reportOrder(2, purchase, msg);

        } else {

            showToast(MyApplication.instance.getString(R.string.purchase_faile));

            reportOrder(2, null, msg);
        }

    }

    @Override
    public void show() {

        // Each show logs the pageview event again, in addition to the one logged in the
        // constructor.
        super.show();

        FirebaseAnalytics.getInstance(context2).logEvent("pageview_Recharge", null);
    }
}
