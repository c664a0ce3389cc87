/*
 * Marker overlay that is visible, at z-index 20 and unscaled by default, tagged with the marker
 * overlay type.
 */
package map.controls;

import sdk.map.platform.internal.engine.OverlayType;

public final class Marker extends Overlay {
    public boolean visible = true;
    public int zIndex = 20;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public Marker() {
        this.layerType = OverlayType.marker;
    }
}
