/*
 * Read-only coupon row with a source, an end time and a status, placed in a multi-type list; the
 * public mItemType field is what getItemType reports.
 */
package com.solsabex.freemanga.bean.comic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CouponListEntity implements MultiItemEntity {
    private String from;
    private String endtime;
    /**
     * Boxed, so getStatus returns null when no status was set.
     */
    private Integer status;
    public int mItemType;

    public String getFrom() {
        return from;
    }

    public String getEndtime() {
        return endtime;
    }

    public Integer getStatus() {
        return status;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
