/*
 * Base overlay holding a type tag and a key built from creation time and hash code.
 */
package map.controls;

import sdk.map.platform.internal.engine.OverlayType;

public abstract class Overlay {
    public OverlayType layerType;
    public String key = (System.currentTimeMillis() + "_" + hashCode());
}
