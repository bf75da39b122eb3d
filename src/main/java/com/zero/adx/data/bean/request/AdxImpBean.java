package com.zero.adx.data.bean.request;

/**
 * One impression asked for in an own-ad request.
 */
public class AdxImpBean {
    public int id;
    public int adt;
    public String pmid;
    public int bidfloor;
}
