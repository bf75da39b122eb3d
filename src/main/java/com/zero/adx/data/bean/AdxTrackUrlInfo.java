package com.zero.adx.data.bean;

/**
 * One tracking url still to be reported.
 */
public class AdxTrackUrlInfo {
    public int adType;
    public String pid;
    public String url;
    public long impTimestamp;
}
