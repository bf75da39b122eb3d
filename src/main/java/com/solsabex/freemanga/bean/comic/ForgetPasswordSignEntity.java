/*
 * Holds one read-only sign string, null until the field is filled.
 */
package com.solsabex.freemanga.bean.comic;

public class ForgetPasswordSignEntity {
    private String sign;

    public String getSign() {
        return sign;
    }
}
