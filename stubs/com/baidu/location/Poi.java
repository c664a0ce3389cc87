// Stand-in for the Baidu location SDK's point of interest (vendor library, not served): its five values as read from a parcel.
package com.baidu.location;

public class Poi {
    public final String id;
    public final String name;
    public final double rank;
    public final String tags;
    public final String addr;

    public Poi(String id, String name, double rank, String tags, String addr) {
        this.id = id;
        this.name = name;
        this.rank = rank;
        this.tags = tags;
        this.addr = addr;
    }
}
