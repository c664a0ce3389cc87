/*
 * Runs in-app purchases through the HMS IAP client. startPurchase opens the payment screen,
 * verifyPurchase sends the purchase data and its signature to the app's server, and
 * consumePurchase or consumeAndNotify then consume the owned purchase by its token.
 * restorePurchases lists purchases already owned for a price type and sends each one to
 * verifyPurchase, so items left unconsumed are verified and consumed. Every IAP call is
 * asynchronous, with results delivered to success and failure listeners; failures are only logged,
 * if at all. The context must be an Activity, because each IAP call casts it before getting the
 * client.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;
import com.gartevia.show.R;
import com.gartevia.show.base.BaseActivity;
import com.gartevia.show.base.MyApplication;
import com.gartevia.show.bean.EventBusBean;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.LogUtil;
import app.util.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付处理类
 *
 */
public class HuaweiPurchaseHelper {
    /**
     * Log tag for every message this class writes.
     */
    public static final String TAG = "f0";

    /**
     * Must be an Activity: startPurchase, both consume methods and restorePurchases cast it, and
     * any other Context fails with ClassCastException.
     */
    public Context context;

    public HuaweiPurchaseHelper(Context context) {
        this.context = context;
    }

    /**
     * 开始购买
     */
    public void startPurchase(final String productId, final int priceType, String id) {
        // Builds the purchase request from the product id, the price type and the caller's id,
        // which is attached as developer payload; nothing is shown until the service answers
        // below.
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(priceType);
        req.setDeveloperPayload(id);

        Activity activity = (Activity) context;
        // 发送支付请求
        Iap.getIapClient(activity).createPurchaseIntent(req).addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                // 支付请求成功，获取支付请求界面
                Status status = ((PurchaseIntentResult) o).getStatus();
                // Only a status that has a resolution carries the payment screen; otherwise the
                // success is ignored and no UI opens.
                if (status.hasResolution()) {
                    try {
                        LogUtil.log(TAG, "发送购买请求");
                        // The request code comes back to the activity's onActivityResult, so price
                        // type 0 and every other price type arrive there under different codes.
                        if (priceType == 0) {
                            status.startResolutionForResult(activity, 6666);
                        } else {
                            status.startResolutionForResult(activity, 6667);
                        }
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 接口调用失败
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    int returnCode = iapApiException.getStatusCode();
                    LogUtil.log(TAG, "购买失败" + returnCode);
                }
            }
        });

    }


    /**
     * 消耗记录
     */
    public void consumePurchase(String inAppPurchaseData) {
        // Reads the purchase token from the raw purchase JSON; if parsing throws, the consume
        // request below still goes out with this initial value.
        String consumeToken = "";
        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            consumeToken = inAppPurchaseDataBean.getPurchaseToken();
        } catch (JSONException e) {    }

        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(consumeToken);

        // The consume result arrives asynchronously: success shows the buy_gold_success toast, and
        // failure is only logged.
        Iap.getIapClient((Activity) context).consumeOwnedPurchase(req).addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                // 消耗成功
                LogUtil.log(TAG, "消耗成功");
                ToastHelper.showShortToast(context.getString(R.string.buy_gold_success));
            }
        }).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    int returnCode = iapApiException.getStatusCode();
                    LogUtil.log(TAG, "消耗失败" + returnCode);
                }
            }
        });

    }

    /**
     * 消耗记录并且刷新 充值金币状态
     */
    public void consumeAndNotify(String inAppPurchaseData, PurchaseResultListener purchaseResultListener, int gold) {
        // Token extraction works as in consumePurchase; gold is the count that
        // PurchaseVerifyCallback read from the server's verification response.
        String consumeToken = "";
        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            consumeToken = inAppPurchaseDataBean.getPurchaseToken();
        } catch (JSONException e) {    }

        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(consumeToken);

        Iap.getIapClient((Activity) context).consumeOwnedPurchase(req).addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                // 消耗成功
                LogUtil.log(TAG, "消耗成功");
                // With a null listener only the toast below appears. A non-null listener must be a
                // BaseActivity.PurchaseResultHandler, because its activity is reached through a
                // cast.
                if (purchaseResultListener != null){
                    PurchaseResultListener l= purchaseResultListener;
                    int gold1=gold;
                    ((BaseActivity.PurchaseResultHandler)l).activity.dismissLoading();

                    // 支付成功
                    ToastHelper.showShortToast(((BaseActivity.PurchaseResultHandler)l).activity.getString(R.string.pay_success));

                    // 刷新金币
                    MyApplication.instance.getUserDataBean().setGold(gold1);

                    ((BaseActivity.PurchaseResultHandler)l). activity.onTabSelected2(gold1);

                    //刷新 充值金币 状态
                    EventBusBean eventBusBean = new EventBusBean("华为支付购买金币成功刷新首页金币数量", 1019);
                    // Posts event code 1019 on the default EventBus, so subscribers can refresh
                    // the gold shown elsewhere.
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);

                }

                // This toast is shown whether or not a listener was given, so with a listener two
                // toasts follow each other.
                ToastHelper.showShortToast(context.getString(R.string.buy_gold_success));
            }
        }).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    int returnCode = iapApiException.getStatusCode();
                    LogUtil.log(TAG, "消耗失败" + returnCode);
                }
            }
        });

    }

    /**
     * 处理支付结果
     */
    public void verifyPurchase(final String inAppPurchaseData, String inAppDataSignature, int priceType) {
        // Request body for the server check: the raw purchase JSON, its signature and a fixed
        // coinType of 2. A JSONException is only printed, and the request still goes out.
        JSONObject jsonObjt = new JSONObject();
        try {
            jsonObjt.put("inAppPurchaseData", inAppPurchaseData);
            jsonObjt.put("inAppDataSignature", inAppDataSignature);
            jsonObjt.put("coinType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 支付校验
        new  ApiClient(). requestInterface(jsonObjt, 8015, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                    int purchaseStatus = inAppPurchaseDataBean.getPurchaseState();
                    // Consumes only when purchaseState is 0 and the price type is 0. For example,
                    // a purchase restored with priceType 2 is verified but never consumed here.
                    if (purchaseStatus == 0 && priceType == 0) {
                        consumePurchase(inAppPurchaseData);
                    }
                } catch (JSONException e) {     }

            }

            @Override
            public void onError(int code, String msg) {
            }
        });

    }

    /**
     * 检测支付状态
     *
     * @param priceType 价格类型
     */
    public void restorePurchases(int priceType) {
        // 查询属主请求,获取属主信息
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // Lists the purchases owned for the given price type; the success listener passes each
        // entry to verifyPurchase.
        req.setPriceType(priceType);

        Iap.getIapClient((Activity) context).obtainOwnedPurchases(req).addOnSuccessListener(new com.huawei.hmf.tasks.OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                OwnedPurchasesResult result = (OwnedPurchasesResult) o;
                // A null result or a null data list ends the pass without any call.
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int index = 0; index < result.getInAppPurchaseDataList().size(); index++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(index);
                        // Signatures are read at the same index as the data list, so the two lists
                        // must match one to one.
                        String inAppDataSignature = result.getInAppSignature().get(index);
                        InAppPurchaseData inAppPurchaseDataBean = null;
                        try {
                            inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                        } catch (JSONException e) {   e.printStackTrace();}
                        // Price type 0 entries are always verified; price type 2 entries only when
                        // isSubValid() is true; any other price type is skipped.
                        if (priceType == 0) {
                            verifyPurchase(inAppPurchaseData, inAppDataSignature, priceType);
                        } else if (priceType == 2) {
                            if (inAppPurchaseDataBean.isSubValid()) {
                                verifyPurchase(inAppPurchaseData, inAppDataSignature, priceType);
                            }
                        }
                    }
                }
            }
        }).addOnFailureListener(new com.huawei.hmf.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed owned-purchases query ends the restore with no log entry and no
                // callback.
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    int returnCode = iapApiException.getStatusCode();
                }
            }
        });


    }

    /**
     * Listener handed to consumeAndNotify and PurchaseVerifyCallback. The shown code reaches its
     * activity by casting it to BaseActivity.PurchaseResultHandler, so any instance passed in must
     * be of that class.
     */
    public interface PurchaseResultListener {
        void onFailure(String error, int code);

        void onSuccess();
    }
}
