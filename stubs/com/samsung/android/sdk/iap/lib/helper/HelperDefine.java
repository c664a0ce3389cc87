// Stand-in for the Samsung IAP helper library (vendor AAR, not served): payments end cancelled by the user; nothing is owned or consumed.
package com.samsung.android.sdk.iap.lib.helper;

public class HelperDefine {
    public static final int IAP_ERROR_NONE = 0;
    public static final int IAP_PAYMENT_IS_CANCELED = 1;
    public static final int IAP_ERROR_ITEM_NOT_OWNED = -1009;

    public enum OperationMode {
        OPERATION_MODE_TEST_FAILURE(-1), OPERATION_MODE_PRODUCTION(0), OPERATION_MODE_TEST(1);

        private final int value;

        OperationMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
