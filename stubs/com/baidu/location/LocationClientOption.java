// Stand-in for the Baidu location SDK's request options (vendor library, not served).
package com.baidu.location;

public class LocationClientOption {
    public String addrType = "";

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }
}
