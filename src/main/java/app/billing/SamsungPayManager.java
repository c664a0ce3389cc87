/*
 * Runs Samsung in-app purchases. startPayment opens the purchase screen, and onPayment receives
 * the outcome. A success goes to uploadAndConsume, which sends the purchase ID to the backend and
 * consumes it only after the upload succeeds. Before each consume request the ID is written to a
 * per-user MMKV store, and onConsumePurchasedItems removes it once that purchase is confirmed, so
 * an ID left in the store marks a consume that never finished. Cancels and errors are reported
 * through reportOrderStatus, using the pass-through parameter as the order number.
 */
package app.billing;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.sdk.iap.lib.helper.HelperDefine;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;
import com.tencent.mmkv.MMKV;
import com.gartevia.show.R;
import com.gartevia.show.base.MyApplication;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.LogUtil;
import app.util.ToastHelper;
import app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SamsungPayManager implements OnPaymentListener, OnConsumePurchasedItemsListener {
    public static final String TAG = SamsungPayManager.class.getSimpleName();
    /**
     * Read only by initService when it first creates the helper, so changing it afterwards does
     * not affect an existing paymentService.
     */
    public static HelperDefine.OperationMode operationMode = HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION;

    public static SamsungPayManager instance;

    /**
     * Dismissed after the upload when closeDialog is true. A null value is skipped, and any
     * exception thrown while dismissing is ignored.
     */
    public LoadingDialog loadingDialog;
    // 三星支付服务类
    public IapHelper paymentService = null;
    // 用来记录三星支付状态的缓存(当支付上传后台未失败时）
    public MMKV cache;
    // 当前订单ID
    public String currentOrderId;
    // 透传参数
    public String passThroughParam;

    // 单例模式，保证全局只有一个对象
    public static SamsungPayManager getInstance() {
        // Double-checked locking. The unlocked test avoids locking once the instance exists, and
        // the test inside the lock stops two threads that both saw null from each building one.
        if (null == instance) {
            synchronized (SamsungPayManager.class) {
                if (instance == null) {
                    instance = new SamsungPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化支付SDK，并打开当前用户的未消耗订单缓存
     */
    public SamsungPayManager() {
        initService();
        // Each user ID gets its own store, and the ID is read only here. getUserDataBean must
        // therefore already return the logged-in user when the instance is first created.
        cache = MMKV.mmkvWithID("unconsume_sansung_cache_" + MyApplication.instance.getUserDataBean().getUserId());
    }



    /** 初始化三星支付系统
     */
    public final void initService() {
        // startPayment and consumeCachedPurchase both call this method, and only the first call
        // creates the helper and sets its operation mode.
        if (paymentService == null) {
            paymentService = IapHelper.getInstance(MyApplication.instance);
            paymentService.setOperationMode(operationMode);
        }
    }



    /**
     * 拉起三星支付
     *
     * @param itemId
     * @param passThroughParam
     */
    public void startPayment(String itemId, String passThroughParam) {
        // Kept so that onPayment can report a cancel or failure with this value as the order
        // number.
        this.passThroughParam = passThroughParam;
        initService();
        IapHelper service = paymentService;
        OnPaymentListener paymentListener = this::onPayment;
        try {
            // 校验参数后启动三星支付页面
            Log.i(TAG, "startPayment: " + operationMode.getValue());
            service.startPayment(itemId, passThroughParam, paymentListener);
        } catch (Exception e) {
            // Exceptions thrown while starting the payment are only printed, so the caller is not
            // told that the screen failed to open.
            e.printStackTrace();
        }
    }

    /**
     * 上报支付订单状态
     *
     * @param orderNo     订单编号
     * @param orderStatus 订单状态（1：取消支付，2：支付结果异常）
     */
    public final void reportOrderStatus(int orderStatus, String orderNo, String desc) {
        // Sends orderNo, orderStatus and desc under request code 8008. Both outcomes are only
        // logged, and a failed report is not retried.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("orderStatus", orderStatus);
            jsonObject.put("desc", desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ApiClient().requestInterface(jsonObject, 8008, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtil.log(TAG, "上报订单错误完成");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtil.log(TAG, "上报订单错误失败");
            }
        });
    }

    /**
     * SAMSUNG支付在线消耗商品的回调方法
     *
     * @param result            ,是否支付成功的状态码
     * @param purchaseVerifyMap ,已经消耗的项目列表
     */
    @Override
    public void onConsumePurchasedItems(ErrorVo result, ArrayList<ConsumeVo> purchaseVerifyMap) {
        // purchaseVerifyMap must be non-null, since its size is read before the checks below.
        LogUtil.log(TAG, "消耗回调列表数据有" + purchaseVerifyMap.size() + "条");
        // 非空校验
        if (null == result || purchaseVerifyMap.isEmpty() || TextUtils.isEmpty(currentOrderId)) {
            return;
        }
        // An entry is cleared only when its status code is 0 and its purchase ID equals
        // currentOrderId. Every other ID in the list stays cached.
        for (ConsumeVo i : purchaseVerifyMap) {
            LogUtil.log(TAG, "消耗列表中的订单ID:" + i.getPurchaseId());
            //是否消耗成功，整理缓存
            if (i.getStatusCode() == 0 && currentOrderId.equals(i.getPurchaseId())) {
                //..........消耗成功............
                LogUtil.log(TAG, "消耗成功移除缓存：" + i.getPurchaseId());
                // Removing the key marks the consume as finished. uploadAndConsume treats any ID
                // still present as an unfinished consume.
                cache.remove(i.getPurchaseId());//消耗成功，在缓存中同步状态
                LogUtil.log(TAG, currentOrderId + "====消耗成功");
            }
        }
    }

    /**
     * SAMSUNG支付的回调方法
     *
     * @param result      ,是否支付成功的状态码
     * @param paymentData 支付成功后返回的数据
     */
    @Override
    public void onPayment(ErrorVo result, PurchaseVo paymentData) {
        if (null == result) {
            return;
        }
        if (null == paymentData) {
            return;
        }
        String passThroughReceived = "TEMP_PASS_THROUGH";
        if (TextUtils.isEmpty(passThroughReceived)) {// 确保透传字符串非空
            return;
        }
        // Error code 0 means success. The purchase ID is stored as currentOrderId so that the
        // later consume callback can match it.
        if (result.getErrorCode() == 0) {
            //.....支付成功.........
            LogUtil.log(TAG, "支付成功");
            LogUtil.log(TAG, "三星支付数据:" + paymentData.getJsonString());
            currentOrderId = paymentData.getPurchaseId();
            //上传后台并消耗
            uploadAndConsume(currentOrderId, true);

        } else {
            // ................支付失败.........
            LogUtil.log(TAG, "支付失败,错误信息:" + result.getErrorString() + ";错误码:" + result.getErrorCode());
            LogUtil.log(TAG, "支付失败,错误订单信息:" + paymentData.getJsonString());
            // Code 1 is treated as the user pressing cancel and is reported with status 1. Any
            // other nonzero code is reported with status 2. Both use passThroughParam from the
            // latest startPayment.
            if (result.getErrorCode() == 1) {// 点击取消按钮 , 上报订单错误（取消）
                ToastHelper.showLongToast(MyApplication.instance.getString(R.string.cancel_buy));
                reportOrderStatus(1, passThroughParam, result.getErrorString());
            } else {// 其他错误信息 ,上报订单错误(异常)
                ToastHelper.showLongToast(MyApplication.instance.getString(R.string.pay_fald));
                reportOrderStatus(2, passThroughParam, result.getErrorString());
            }
        }
    }

    /**
     * 上传订单到后台，在支付成功上传成功后再消耗
     *
     * @param purchaseId 购买ID
     */
    public final void uploadAndConsume(String purchaseId, boolean closeDialog) {
        // An ID already in the cache skips the upload and goes straight to consume. A new ID is
        // uploaded under request code 8010 and consumed only after the upload succeeds.
        LogUtil.log(TAG, purchaseId + "====支付成功,订单上传后台");
        //非空校验
        if (TextUtils.isEmpty(purchaseId)) {
            return;
        }
        //首先校验是否是上次消耗失败的
        String[] ids = cache.allKeys();
        LogUtil.log(TAG, "验证是否是消耗失败的缓存：" + purchaseId);
        boolean uconsumed = false;
        // A null or empty key list means no consume is pending, so the purchase is treated as new.
        if (ids == null || ids.length == 0) {
            uconsumed = false;
            LogUtil.log(TAG, "消耗失败的缓存为空");
        } else {
            uconsumed = Arrays.asList(ids).contains(purchaseId);
            LogUtil.log(TAG, "是否包含在集合中：" + uconsumed);
        }
        // The ID was left by an earlier consume attempt, so it is consumed again without a second
        // upload. The loading dialog is not touched on this path.
        if (uconsumed) {
            consumeCachedPurchase(purchaseId);//开始上一次消耗
            return;
        }

        //上传订单
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("purchaseID", purchaseId);
            new ApiClient().requestInterface(jsonObject, 8010, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    //消耗
                    LogUtil.log(TAG, purchaseId + "====订单上传后台成功,开始消耗");
                    // The consume request starts before the success toast is shown. The dialog is
                    // closed only when closeDialog is true.
                    consumeCachedPurchase(purchaseId);
                    ToastHelper.showLongToast(MyApplication.instance.getString(R.string.pay_success));
                    if (closeDialog) {
                        try {
                            if (null != loadingDialog) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // After a failed upload nothing is cached or consumed, so only the dialog is
                    // closed.
                    if (closeDialog) {
                        try {
                            if (null != loadingDialog) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 缓存并消耗指定的订单
     *
     * @param purchaseIds 用于消耗的PurchaseID
     */
    public void consumeCachedPurchase(String purchaseIds) {
        initService();

        LogUtil.log(TAG, "缓存未消耗商品：" + purchaseIds);
        // Caching before the request leaves the ID stored if the consume throws or never succeeds,
        // so uploadAndConsume can retry it. A confirmed consume removes the ID.
        cache.encode(purchaseIds, false);//写入缓存（消耗成功后删除）
        IapHelper service = paymentService;
        OnConsumePurchasedItemsListener consumeListener = this::onConsumePurchasedItems;
        try {
            // 创建消耗任务并交给支付服务执行
            service.consumePurchasedItems(purchaseIds, consumeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
