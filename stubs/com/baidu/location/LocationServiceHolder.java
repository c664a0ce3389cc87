// Stand-in for the Baidu location SDK's service holder (vendor library, not served): the context it runs in, null until set.
package com.baidu.location;

import android.content.Context;

public class LocationServiceHolder {
    public static Context context;
}
