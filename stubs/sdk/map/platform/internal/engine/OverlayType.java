// Stand-in for the Baidu map SDK's overlay kinds (vendor library, renamed; not served): the kinds the tree's overlays tag themselves with.
package sdk.map.platform.internal.engine;

public enum OverlayType {
    marker, polyline
}
