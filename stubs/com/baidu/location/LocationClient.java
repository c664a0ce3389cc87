// Stand-in for the Baidu location SDK's client (vendor library, not served; its engine is native code):
// no fix is ever found here, unless the setting location.countryCode gives the country code to report.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LocationClient {
    /** The country code a fix reports; empty means no fix. Set by code or -Dlocation.countryCode=. */
    public static String countryCode = System.getProperty("location.countryCode", "");

    private BDAbstractLocationListener listener;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            throw new IllegalStateException("please set a non-null listener");
        }
        this.listener = listener;
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void stop() {
        listener = null;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        if (listener == null || countryCode.isEmpty()) {
            return;
        }
        final BDLocation location = new BDLocation(new Address(countryCode));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
