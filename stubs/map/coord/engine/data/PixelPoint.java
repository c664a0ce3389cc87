// Stand-in for the Baidu map SDK's projected point (vendor library, renamed in the tree; not served).
package map.coord.engine.data;

/** A projected (Mercator) point; built as (y, x), the order the SDK's callers pass. */
public class PixelPoint {
    public double x;
    public double y;

    public PixelPoint(double y, double x) {
        this.y = y;
        this.x = x;
    }
}
