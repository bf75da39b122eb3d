/*
 * Mutable counterpart of HomeMutilEntity: the same banner fields, plus the raw tab list and a flat
 * list of PreloadHomeModel items, all filled through setters. It holds only what callers store. No
 * code here builds tab items from homeTabList, so the two lists must be kept in step by whoever
 * fills them.
 */
package com.solsabex.freemanga.bean.comic;

import java.util.List;

public class PreloadHomeMutilEntity {
    private List<HomeTabEntity> homeTabList;
    /**
     * Header and book items, made by PreloadHomeModel's two constructors, in display order.
     */
    private List<PreloadHomeModel> tab;
    private List<BannerEntity> recommend;
    private BannerEntity recommend_heng;
    private BannerEntity recommend_piao;

    public List<HomeTabEntity> getHomeTabList() {
        return homeTabList;
    }

    public void setHomeTabList(List<HomeTabEntity> homeTabList) {
        this.homeTabList = homeTabList;
    }

    public List<PreloadHomeModel> getTab() {
        return tab;
    }

    public void setTab(List<PreloadHomeModel> tab) {
        this.tab = tab;
    }

    public List<BannerEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<BannerEntity> recommend) {
        this.recommend = recommend;
    }

    public BannerEntity getRecommend_heng() {
        return recommend_heng;
    }

    public void setRecommend_heng(BannerEntity recommend_heng) {
        this.recommend_heng = recommend_heng;
    }

    public BannerEntity getRecommend_piao() {
        return recommend_piao;
    }

    public void setRecommend_piao(BannerEntity recommend_piao) {
        this.recommend_piao = recommend_piao;
    }
}
