/*
 * Sizes on the screen: dp to pixels (with the system's display density, so it can be used before any
 * Context, e.g. in static fields) and the screen's height in pixels.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

public class DimenUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
