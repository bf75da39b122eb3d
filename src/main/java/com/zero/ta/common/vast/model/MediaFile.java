/*
 * One VAST MediaFile: its URL in content, plus width, height, bitrate, MIME type and delivery
 * method, so a player can choose among several.
 */
package com.zero.ta.common.vast.model;

public class MediaFile extends BaseModel {
    private int width;
    private int height;
    private int bitrate;
    private String type;
    private String delivery;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getType() {
        return type;
    }

    public String getDelivery() {
        return delivery;
    }
}
