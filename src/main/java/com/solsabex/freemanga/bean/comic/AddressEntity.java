/*
 * Holds an address with a contact name and a phone, as three read-only strings.
 */
package com.solsabex.freemanga.bean.comic;

public class AddressEntity {
    private String address;
    private String name;
    private String phone;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
