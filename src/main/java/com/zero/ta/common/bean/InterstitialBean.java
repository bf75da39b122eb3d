/*
 * Serializable carrier of everything an interstitial screen needs, so it can be put into an Intent
 * or a Bundle. renderType selects how renderContent is read. Alongside it travel a deep link, a
 * broadcast prefix, the visibility thresholds for an impression and the verification vendors.
 */
package com.zero.ta.common.bean;

import com.zero.adx.data.bean.response.EventTrackers;

import java.io.Serializable;
import java.util.List;

/**
 * What TAdActivity renders: renderType 1 image (content = image url), 3 html (content = markup),
 * 4 VAST (content = VAST xml).
 */
public class InterstitialBean implements Serializable {
    /**
     * The thresholds and vendor list are public fields set directly; the other fields go through
     * accessors.
     */
    public int minImpressionTime;
    public float minVisiblePercent;
    public int minVisiblePx;
    public List<EventTrackers> vendorList;
    private String dpl;
    private String broadCastPrefix;
    private int renderType;
    private String renderContent;

    public String getDpl() {
        return dpl;
    }

    public void setDpl(String dpl) {
        this.dpl = dpl;
    }

    public String getBroadCastPrefix() {
        return broadCastPrefix;
    }

    public void setBroadCastPrefix(String broadCastPrefix) {
        this.broadCastPrefix = broadCastPrefix;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public String getRenderContent() {
        return renderContent;
    }

    public void setRenderContent(String renderContent) {
        this.renderContent = renderContent;
    }
}
