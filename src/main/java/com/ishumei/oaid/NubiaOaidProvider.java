/*
 * Asks a content provider for the OAID by calling its "getOAID" method through a
 * ContentProviderClient. The id is taken from the reply bundle only when the bundle reports code
 * 0. Any other outcome, including an exception anywhere in the lookup, leaves the result as an
 * empty string.
 */
package com.ishumei.oaid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * Nubia oaid, read from the Nubia identity content provider.
 */
public class NubiaOaidProvider extends OaidProvider {
    private final Context context;

    public NubiaOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    @SuppressWarnings("deprecation")
    public String getOaid() {
        String oaid = "";
        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
        try {
            int sdk = Build.VERSION.SDK_INT;

            // When no provider serves this URI the client is null, so data stays null and the code
            // below becomes -1.
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
            Bundle data = null;
            if (client != null) {
                try {
                    data = client.call("getOAID", null, null);
                } finally {
                    // close() only exists from API 24 (N); older releases must use release(), which is
                    // deprecated, hence the suppression on the method.
                    if (sdk >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            }

            // A missing bundle and a bundle without "code" both map to -1, so only an explicit 0
            // reads the id.
            int code = data != null ? data.getInt("code", -1) : -1;
            if (code == 0) {
                // Bundle.getString returns null when "id" is absent, so this path can return null
                // rather than "".
                oaid = data.getString("id");
            }
        } catch (Exception e) {
        }
        return oaid;
    }
}
