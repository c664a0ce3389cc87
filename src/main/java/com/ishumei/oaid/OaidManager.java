/*
 * Picks one OaidProvider when constructed, from the device's Build.MANUFACTURER, and keeps it for
 * the life of the instance. getOaid then asks that provider for the OAID with a two-second limit.
 * With a null context, or a manufacturer matching none of the listed names, no provider is kept
 * and getOaid returns an empty string.
 */
package com.ishumei.oaid;

import android.content.Context;
import android.os.Build;

/**
 * OAID: picks the provider matching the device manufacturer.
 */
public class OaidManager {
    private final Context context;
    private OaidProvider provider;

    public OaidManager(Context context) {
        this.context = context;
        this.provider = selectProvider();
    }

    private OaidProvider selectProvider() {
        if (context == null) {
            return null;
        }

        // Lower-casing makes the match case-insensitive, and contains() accepts any manufacturer
        // string that includes the name. The checks run top to bottom, so the first match decides.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("asus")) {
            return new AsusOaidProvider(context);
        }
        if (manufacturer.contains("huawei")) {
            return new HuaweiOaidProvider(context);
        }
        if (manufacturer.contains("lenovo")) {
            return new LenovoOaidProvider(context);
        }
        if (manufacturer.contains("meizu")) {
            return new MeizuOaidProvider(context);
        }
        if (manufacturer.contains("nubia")) {
            return new NubiaOaidProvider(context);
        }
        if (manufacturer.contains("oneplus")) {
            return new OnePlusOaidProvider(context);
        }
        if (manufacturer.contains("oppo")) {
            return new OppoOaidProvider(context);
        }
        if (manufacturer.contains("samsung")) {
            return new SamsungOaidProvider(context);
        }
        if (manufacturer.contains("vivo")) {
            return new VivoOaidProvider(context);
        }
        // "xiaomi" is served by the reflection-based provider rather than a vendor-named one.
        if (manufacturer.contains("xiaomi")) {
            return new ReflectiveOaidProvider(context);
        }
        if (manufacturer.contains("zte")) {
            return new ZteOaidProvider(context);
        }
        return null;
    }

    public String getOaid() {
        if (provider == null) {
            return "";
        }
        // 2*1000 is 2000 ms. If the lookup has not finished by then, fetchOaid returns whatever
        // value the provider already held, which is "" on a first call.
        return provider.fetchOaid(2*1000);
    }
}
