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
     * Per the presenter, direction "up" appends the returned page and any other value replaces the
     * list. A null direction throws on success.
     */
    public void loadChapters(String imei, String comicId, String page, String pageSize, String direction);

    public void unlikeChapter(String uid, String token, String chapterId);

    public void likeChapter(String imei, String uid, String token, String chapterId);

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
