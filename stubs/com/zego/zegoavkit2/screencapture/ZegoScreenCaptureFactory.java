// Stand-in for the Zego LiveRoom SDK's external capture (vendor repository only, native): keeps the capture factory of each channel; captures nothing.
package com.zego.zegoavkit2.screencapture;

import android.content.Context;

/** A factory of screen-capture devices (the stand-in makes none). */
public class ZegoScreenCaptureFactory {
    private final Context context;

    public ZegoScreenCaptureFactory(Context context) {
        this.context = context;
    }
}
