/*
 * Declares the view and presenter pair for a screen listing comics set to automatic buying. The
 * presenter loads user info, recommendations and the auto-buy list, and it turns a comic's
 * auto-buy on, off or to a given flag. The view receives each outcome through its matching show
 * method.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import android.content.Context;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.AutoComicListEntity;
import com.solsabex.freemanga.bean.comic.UserInfoEntity;

import java.util.List;

public interface AutoComicListContract {
    interface View2 extends MvpContract.View2 {

        void showUserInfo(UserInfoEntity data);

        void showResult(Object result);

        void showAutoComicList(List<AutoComicListEntity> data);

        void showRecommendList(List<AutoComicListEntity> data);
    }
    interface Presenter extends MvpContract.Presenter<View2> {

        void loadRecommendComics(String token, String version_name);

        void loadUserInfo();

        void cancelAutoBuy(String comic_id, Context context);

        void enableAutoBuy(String comic_id, Context context);

        /**
         * Takes an explicit flag beside the comic id, unlike the separate cancel and enable calls.
         */
        void updateAutoBuy(String comic_id, Context context, String flag);

        void loadAutoComicList(String token, Context context);
    }
}
