// Stand-in for Huawei IAP (HMS, Huawei's repository only): purchase requests are answered as cancelled by the user; no purchase is owned.
package com.huawei.hms.iap.entity;

import java.util.ArrayList;
import java.util.List;

/** The purchases the user owns: none here. */
public class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList = new ArrayList<>();
    private final List<String> inAppSignature = new ArrayList<>();

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }
}
