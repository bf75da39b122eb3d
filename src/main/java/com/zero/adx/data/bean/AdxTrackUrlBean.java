package com.zero.adx.data.bean;

import java.util.List;

/**
 * Tracking urls whose report failed, kept for a later retry.
 */
public class AdxTrackUrlBean {
    private List<AdxTrackUrlInfo> trackInfos;

    public List<AdxTrackUrlInfo> getTrackInfos() {
        return trackInfos;
    }

    public void setTrackInfos(List<AdxTrackUrlInfo> trackInfos) {
        this.trackInfos = trackInfos;
    }
}
