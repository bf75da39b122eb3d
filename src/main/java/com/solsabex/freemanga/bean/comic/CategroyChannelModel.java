/*
 * Filter option: title labels the cell, while the public type and value name the filter group and
 * the index within it. The constructor sets only title, so type and value start as null.
 */
package com.solsabex.freemanga.bean.comic;

public class CategroyChannelModel {
    private Integer id;
    private String title;

    public String type;
    public Integer value;

    public CategroyChannelModel(String title) {
        this.title = title;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Integer getValue() {
        return value;
    }
}
