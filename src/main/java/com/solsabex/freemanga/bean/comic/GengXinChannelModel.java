/*
 * Mutable channel entry with an int id and a title. It is either built whole or made empty and
 * filled through the setters.
 */
package com.solsabex.freemanga.bean.comic;

public class GengXinChannelModel {
    private int id;
    private String title;

    /**
     * Leaves id at 0 and title null until the setters run.
     */
    public GengXinChannelModel() {
    }

    public GengXinChannelModel(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
