/*
 * Declares the home screen's contract. The view shows home tabs, banners, navigation tips, index
 * history, update info and preloaded models. The presenter offers one load request per kind of
 * data plus loadHomeData.
 */
package com.solsabex.freemanga.mvp.home;

import androidx.annotation.NonNull;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.BannerEntity;
import com.solsabex.freemanga.bean.comic.HomeTabEntity;
import com.solsabex.freemanga.bean.comic.IndexHistoryEntity;
import com.solsabex.freemanga.bean.comic.NavTips;
import com.solsabex.freemanga.bean.comic.PreloadHomeModel;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.solritec.common.client.bean.UpdateInfoEntity;

import java.util.List;

public interface HomeContract {
    interface View2 extends MvpContract.View2 {
        void showResult(Object msg);

        <T> LifecycleTransformer<T> bindUntilEvent(@NonNull com.trello.rxlifecycle3.android.FragmentEvent rxEvent);
        void showHomeTab(HomeTabEntity homeTabEntity);
        void showNavTips(NavTips navTips);
        void showBanners(List<BannerEntity> bannerEntities);
        void showIndexHistory(IndexHistoryEntity indexHistoryEntity);
        void showBannerOne(BannerEntity bannerEntity);
        void showBannerDetail(BannerEntity bannerEntity);
        void showUpdateInfo(UpdateInfoEntity updateInfoEntity);
        void showBannerLink(BannerEntity bannerEntity);
        void showHomeTabs(List<HomeTabEntity> homeTabEntities);
        void showPreloads(List<PreloadHomeModel> preloadHomeModels);
        void showPreloadCache(List<PreloadHomeModel> preloadHomeModels);
    }

    interface Presenter extends MvpContract.Presenter<HomeContract.View2> {
        /**
         * loadType and flag are passed through as given; the contract puts no range on them.
         */
        void loadBanners(String loadType, int flag, String imei,String channel);
        void loadPopupBanner(String imei,String channel);
        void loadUpdateInfo(String channel);
        void loadIndexHistory(String uid, String imei, String token);
        void loadHomeData();
        void loadPreloadModels(String categoryId, String imei);
        void loadNavTips(String type);
    }
}
