package com.solsabex.freemanga.mvp.bookDetail.bookDetailChanel;

import android.content.Context;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ChapterListModel;

import java.util.List;

/**
 * Pairs the chapter and book-detail presenter with the view it drives.
 */
public interface BookDetailContract {
  interface Presenter extends MvpContract.Presenter<View2> {
    /**
     * Per the presenter, netType "up" appends the returned page and any other value replaces the
     * list. A null netType throws on success.
     */
    public void loadChapters(String bookId, String type, String page, String pageSize, String netType);

    public void loadOrderInfo(String bookId, String chapterId, String orderId);

    public void receiveCoupon(String bookId, String chapterId, String orderId, String netType);

    public void loadBookDetail(String bookId, Context context);
  }

  interface View2 extends MvpContract.View2 {
    public void showBookDetail(BookListModel mBookListModel);

    public void showResult(Object object);

    public void showChapters(List<ChapterListModel> data);

    public void appendChapters(List<ChapterListModel> data);

    public void showError();
  }
}
