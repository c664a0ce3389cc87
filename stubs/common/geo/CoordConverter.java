// Stand-in for the Baidu map SDK's coordinate converter (vendor library, renamed; not served): a BD-09 point to GCJ-02 by the usual offset formula.
package common.geo;

import com.baidu.mapapi.model.LatLng;

public class CoordConverter {
    public static LatLng convert(LatLng bd09) {
        double x = bd09.longitude - 0.0065;
        double y = bd09.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
