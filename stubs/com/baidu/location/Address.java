// Stand-in for the Baidu location SDK's address (vendor library, not served): the country code.
package com.baidu.location;

public class Address {
    public final String countryCode;

    public Address(String countryCode) {
        this.countryCode = countryCode;
    }
}
