// Stand-in for Huawei IAP (HMS, Huawei's repository only): purchase requests are answered as cancelled by the user; no purchase is owned.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * The status of a call. A purchase status has a resolution (the store's payment page); here that page is
 * never shown: the activity gets its result at once, RESULT_CANCELED with the return code 60000 (cancelled).
 */
public class Status {
    public static final int PAYMENT_CANCELED = 60000;
    private final int statusCode;
    private final boolean resolution;

    public Status(int statusCode, boolean resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean hasResolution() {
        return resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (!resolution) throw new IntentSender.SendIntentException("no resolution");
        Intent data = new Intent().putExtra("returnCode", PAYMENT_CANCELED).putExtra("errMsg", "payment cancelled");
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, Activity.RESULT_CANCELED, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
