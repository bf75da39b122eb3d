/*
 * One entry of a news item's pic_urls list, exposing its big value.
 */
package com.solsabex.freemanga.bean.comic;

public class BookNewsInfo {
    private String big;

    public String getBig() {
        return big;
    }
}
