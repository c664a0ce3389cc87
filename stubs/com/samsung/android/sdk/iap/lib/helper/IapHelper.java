// Stand-in for the Samsung IAP helper library (vendor AAR, not served): payments end cancelled by the user; nothing is owned or consumed.
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The store: a payment ends with IAP_PAYMENT_IS_CANCELED (no purchase id); consuming answers each id as
 * not owned. Listeners are called on the main thread.
 */
public class IapHelper {
    private static IapHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private HelperDefine.OperationMode operationMode = HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION;

    private IapHelper(Context context) {
    }

    public static synchronized IapHelper getInstance(Context context) {
        if (instance == null) instance = new IapHelper(context);
        return instance;
    }

    public void setOperationMode(HelperDefine.OperationMode mode) {
        operationMode = mode;
    }

    public boolean startPayment(String itemId, String passThroughParam, OnPaymentListener listener) {
        if (itemId == null || itemId.isEmpty()) throw new IllegalArgumentException("_itemId is null or empty");
        if (passThroughParam != null && passThroughParam.getBytes(StandardCharsets.UTF_8).length > 255) {
            throw new IllegalArgumentException("PassThroughParam length exceeded (MAX 255)");
        }
        if (listener == null) throw new IllegalArgumentException("OnPaymentListener is null");
        handler.post(() -> listener.onPayment(new ErrorVo(HelperDefine.IAP_PAYMENT_IS_CANCELED, "Payment canceled"),
                new PurchaseVo(itemId, null, passThroughParam)));
        return true;
    }

    public boolean consumePurchasedItems(String purchaseIds, OnConsumePurchasedItemsListener listener) {
        if (purchaseIds == null || purchaseIds.isEmpty()) throw new IllegalArgumentException("_purchaseIds is null or empty");
        ArrayList<ConsumeVo> out = new ArrayList<>();
        for (String id : purchaseIds.split(",")) out.add(new ConsumeVo(id.trim(), HelperDefine.IAP_ERROR_ITEM_NOT_OWNED, "Item not owned"));
        handler.post(() -> listener.onConsumePurchasedItems(new ErrorVo(HelperDefine.IAP_ERROR_NONE, ""), out));
        return true;
    }
}
