/*
 * Names four map layers: overlays, location, POI markers and indoor POIs.
 */
package map.controls;

public enum MapLayer {
    MAP_LAYER_OVERLAY,
    MAP_LAYER_LOCATION,
    MAP_LAYER_POI_MARKER,
    MAP_LAYER_INDOOR_POI;

}
