/*
 * Holds a video's URL, width and height, and is Serializable so VideoPlayer can receive it as the
 * "video" intent extra and read its URL and height.
 */
package com.zero.ta.common.mraid.video;

import java.io.Serializable;

public class VideoInfo implements Serializable{
    public String url;
    public int width;
    public int height;

    public VideoInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;

    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
