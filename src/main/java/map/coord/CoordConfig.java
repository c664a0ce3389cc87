/*
 * Holds one mutable static coordinate type, shared process-wide and read when parsing indoor focus
 * geometry.
 */
package map.coord;

public class CoordConfig {

    // 默认设置坐标系为百度坐标系
    public static CoordType coordType = CoordType.BD09LL;

}
