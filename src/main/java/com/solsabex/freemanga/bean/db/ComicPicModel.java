/*
 * One comic page for a multi-type reader list, also Serializable for transfer: an image url and
 * size, a vip flag, three boxed ad and button flags, and the item type.
 */
package com.solsabex.freemanga.bean.db;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ComicPicModel implements MultiItemEntity, Serializable {
    private String url;
    /**
     * Width and height stay 0 when no size was set.
     */
    private int width;
    private int height;
    private boolean vip;
    /**
     * Boxed, so getAdType, getIsShowAd and getIsShowBtn return null until their int setters run.
     */
    private Integer adType;
    private Integer isShowAd;
    private Integer isShowBtn;
    // Pages from the server carry no type: they are reader pages (1); the end item sets 2.
    public int itemType = 1;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean getVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public Integer getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public Integer getIsShowAd() {
        return isShowAd;
    }

    public void setIsShowAd(int isShowAd) {
        this.isShowAd = isShowAd;
    }

    public Integer getIsShowBtn() {
        return isShowBtn;
    }

    public void setIsShowBtn(int isShowBtn) {
        this.isShowBtn = isShowBtn;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
