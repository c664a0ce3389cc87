// Stand-in for the Agora RTC 3.x SDK (not on Maven Central, native engine): joining a channel succeeds and fires the callbacks the app waits for; no media.
package io.agora.rtc.video;

import android.view.View;

/** Where a user's video would be drawn (the stand-in draws nothing). */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
