// Stand-in for the Samsung IAP helper library (vendor AAR, not served): payments end cancelled by the user; nothing is owned or consumed.
package com.samsung.android.sdk.iap.lib.vo;

import org.json.JSONException;
import org.json.JSONObject;

/** The payment record of an item (no purchase id when the payment was not made). */
public class PurchaseVo {
    private final String itemId;
    private final String purchaseId;
    private final String passThroughParam;

    public PurchaseVo(String itemId, String purchaseId, String passThroughParam) {
        this.itemId = itemId;
        this.purchaseId = purchaseId;
        this.passThroughParam = passThroughParam;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getPassThroughParam() {
        return passThroughParam;
    }

    public String getJsonString() {
        try {
            return new JSONObject().put("mItemId", itemId).put("mPurchaseId", purchaseId == null ? "" : purchaseId)
                    .put("mPassThroughParam", passThroughParam == null ? "" : passThroughParam).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
