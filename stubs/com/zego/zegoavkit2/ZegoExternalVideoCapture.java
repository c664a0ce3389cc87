// Stand-in for the Zego LiveRoom SDK's external capture (vendor repository only, native): keeps the capture factory of each channel; captures nothing.
package com.zego.zegoavkit2;

import java.util.HashMap;
import java.util.Map;

public class ZegoExternalVideoCapture {
    private static final Map<Integer, Object> factories = new HashMap<>();

    public static synchronized void setVideoCaptureFactory(Object factory, int channelIndex) {
        if (factory == null) factories.remove(channelIndex);
        else factories.put(channelIndex, factory);
    }
}
