// Stand-in for Baidu Location SDK's Address (the address of a fix).
package com.baidu.location;

public class Address {
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
