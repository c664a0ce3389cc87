/*
 * Stand-in for OkGo's logger (com.lzy.okgo.utils, OkGo is not served): Android's log.
 */
package com.lzy.okgo.utils;

import android.util.Log;

public final class OkLogger {

    private OkLogger() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
