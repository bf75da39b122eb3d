/*
 * Immutable channel entry built from a title and a long id; unlike GengXinChannelModel, it has no
 * setters.
 */
package com.solsabex.freemanga.bean.comic;

public class channelModel {
    private String title;
    private long id;

    public channelModel(String title, long id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }
}
