// Stand-in for the Shumei SDK's device identity (vendor library, not served): its server issues no id here, so the id is empty and there is no extra info.
package com.ishumei.device;

import java.util.Collections;
import java.util.Map;

public class DeviceIdentity {
    private static final DeviceIdentity INSTANCE = new DeviceIdentity();

    public static DeviceIdentity getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }
}
