// Stand-in for Huawei IAP (HMS, Huawei's repository only): purchase requests are answered as cancelled by the user; no purchase is owned.
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
