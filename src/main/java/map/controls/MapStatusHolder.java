/*
 * Carries one MapController reference in a field named status.
 */
package map.controls;

import sdk.map.platform.internal.engine.MapController;

public final class MapStatusHolder {
    public MapController status;

    public MapStatusHolder(MapController status2) {
        this.status = status2;
    }
}
