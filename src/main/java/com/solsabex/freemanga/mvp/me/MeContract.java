/*
 * Declares what the me screen and its presenter exchange: the view shows user info, update info
 * and book lists, and the presenter starts update checks and paged book-list loads.
 */
package com.solsabex.freemanga.mvp.me;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.UserInfoEntity;
import com.solritec.common.client.bean.UpdateInfoEntity;

import java.util.List;

public interface MeContract
{
    interface View2 extends MvpContract.View2
    {
        void showUserInfo(UserInfoEntity info);

        void showUpdateInfo(UpdateInfoEntity info);

        void showBookList(List<BookListModel> data);
    }

    interface Presenter extends MvpContract.Presenter<View2>
    {
        void checkUpdate(String versionName);

        void loadBookList(String uid, String imei, String token,String keyword,int page);
    }
}
