/*
 * Names the two coordinate systems, GCJ02 and BD09LL, that points can be expressed in.
 */
package map.coord;

public enum CoordType {
    GCJ02,
    BD09LL
}
