/*
 * Polyline overlay defaulting to width 5, dotted, geodesic and clickable, tagged with the polyline
 * overlay type.
 */
package map.controls;

import sdk.map.platform.internal.engine.OverlayType;

public final class Polyline extends Overlay {
    public int width = 5;
    public boolean dotted = true;
    public boolean geodesic = true;
    public boolean clickable = true;

    public Polyline() {
        this.layerType = OverlayType.polyline;
    }
}
