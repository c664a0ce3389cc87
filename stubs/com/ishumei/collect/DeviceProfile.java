// Stand-in for the Shumei SDK's device profile (vendor library, not served): only the collection time.
package com.ishumei.collect;

public class DeviceProfile {
    private static final DeviceProfile INSTANCE = new DeviceProfile();

    public static DeviceProfile getInstance() {
        return INSTANCE;
    }

    public long getTimeValue() {
        return System.currentTimeMillis();
    }
}
