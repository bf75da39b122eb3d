package com.solsabex.freemanga.mvp.home.channel;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.BookListModel;

import java.util.List;

/**
 * The first page of a list is delivered through showBookList, and later pages through
 * showMoreBookList.
 */
public interface HomeCategoryContract {
    interface View2 extends MvpContract.View2 {
        void showBookList(List<BookListModel> bookList);

        void showMoreBookList(List<BookListModel> bookList);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        /**
         * A direction of exactly "up" appends the result. Any other value replaces the list.
         */
        void loadBookList(String imei, String category, String direction, int page);
    }
}
