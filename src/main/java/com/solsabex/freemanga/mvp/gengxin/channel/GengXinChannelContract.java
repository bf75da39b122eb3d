/*
 * Pairs a list screen with its presenter: the presenter loads a channel's book pages and sends
 * like or unlike requests, and it reports back by replacing the list, appending a page, passing a
 * coupon reward or updating one book.
 */
package com.solsabex.freemanga.mvp.gengxin.channel;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.BookListModel;

import java.util.List;

public interface GengXinChannelContract {

    interface View2 extends MvpContract.View2 {
        void showBookList(List<BookListModel> list);
        void appendBookList(List<BookListModel> list);
        void showCouponReward(Object data);
        void updateBook(BookListModel book);
    }

    interface Presenter extends MvpContract.Presenter<View2> {

        void loadBookList(String imei, String channelId, String type, int currentPage);

        void unloveComic(String imei, String comicId);

        void loveComic(String imei, String comicId);
    }
}
