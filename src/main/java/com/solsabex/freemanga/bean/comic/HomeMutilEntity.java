/*
 * Read-only home page data: a list of tabs, a list of banners and two single banners.
 * PreloadHomeMutilEntity has the same banner fields, plus setters.
 */
package com.solsabex.freemanga.bean.comic;

import java.util.List;

public class HomeMutilEntity {
    private List<HomeTabEntity> tab;
    private List<BannerEntity> recommend;
    private BannerEntity recommend_heng;
    private BannerEntity recommend_piao;

    public List<HomeTabEntity> getTab() {
        return tab;
    }

    public List<BannerEntity> getRecommend() {
        return recommend;
    }

    public BannerEntity getRecommend_heng() {
        return recommend_heng;
    }

    public BannerEntity getRecommend_piao() {
        return recommend_piao;
    }
}
