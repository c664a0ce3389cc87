/*
 * Fixed-size view layout params, plus an enum naming two layout modes, mapMode and absoluteMode.
 */
package map.controls;

import android.view.ViewGroup;

public final class MapLayoutParams extends ViewGroup.LayoutParams {

    MapLayoutParams(int width, int height) {
        super(width, height);
    }

    public enum MapLayoutMode {
        mapMode,
        absoluteMode
    }
}
