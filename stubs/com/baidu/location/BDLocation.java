// Stand-in for the Baidu location SDK's fix (vendor library, not served): only its address.
package com.baidu.location;

public class BDLocation {
    private final Address address;

    public BDLocation(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}
