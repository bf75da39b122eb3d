/*
 * Declares the welcome screen's roles: the view can show an ads entity or go to the main screen,
 * and the presenter handles shared links and requests ads for a given string.
 */
package com.solsabex.freemanga.mvp.welcome;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.AdsEntity;

public interface WelcomeContract {
    interface View2 extends MvpContract.View2 {
        void showAds(AdsEntity entity);
        void  goToMain();
    }


    interface Presenter extends MvpContract.Presenter<View2> {
        void handleShare(String type,String url);
        void requestAds(String lang);
    }
}
