// Stand-in for the Baidu location SDK's listener (vendor library, not served).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
