/*
 * Carries one info string, read through its getter only.
 */
package com.solsabex.freemanga.bean.comic;

public class AdFreeEntity {
    private String info;

    public String getInfo() {
        return info;
    }
}
