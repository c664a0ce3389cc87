// Stand-in for the Baidu location SDK's service holder (vendor library, not served; the tree names it f_2): the context it runs in, null until set.
package com.baidu.location;

import android.content.Context;

public class f_2 {
    public static Context d;
}
