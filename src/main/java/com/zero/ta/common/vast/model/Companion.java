/*
 * A VAST companion banner: its size, the resource to show (a static image or HTML markup), the
 * click-through target and the URLs to ping on a click. Each child is mapped from the VAST element
 * named in its annotation.
 */
package com.zero.ta.common.vast.model;

import com.sydedex.json.annotations.TserializedName;

import java.util.List;

/**
 * A companion banner; width and height are in dp.
 */
public class Companion {
    private int width;
    private int height;
    @TserializedName(name = "StaticResource")
    private BaseModel staticResource;
    @TserializedName(name = "HTMLResource")
    private BaseModel htmlResource;
    @TserializedName(name = "CompanionClickThrough")
    private BaseModel clickThroughUrl;
    /**
     * List and resource fields stay null when the element is absent, so check them before use.
     */
    @TserializedName(name = "CompanionClickTracking")
    private List<ClickTracking> clickTrackers;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public BaseModel getStaticResource() {
        return staticResource;
    }

    public BaseModel getHtmlResource() {
        return htmlResource;
    }

    public BaseModel getClickThroughUrl() {
        return clickThroughUrl;
    }

    public List<ClickTracking> getClickTrackers() {
        return clickTrackers;
    }
}
