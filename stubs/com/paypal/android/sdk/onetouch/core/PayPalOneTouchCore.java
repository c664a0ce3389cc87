// Stand-in for PayPal One Touch core (part of Braintree 3.x; not on Maven Central): it keeps the
// hard-coded-config switch it is given; no PayPal wallet app is ever installed.
package com.paypal.android.sdk.onetouch.core;

import android.content.Context;

public class PayPalOneTouchCore {

    private static boolean useHardcodedConfig;

    public static void useHardcodedConfig(Context context, boolean useHardcoded) {
        useHardcodedConfig = useHardcoded;
    }

    public static boolean isWalletAppInstalled(Context context) {
        return false;
    }
}
