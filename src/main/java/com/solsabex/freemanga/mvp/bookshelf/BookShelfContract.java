/*
 * Pairs the bookshelf screen's view callbacks with the presenter calls that fetch pages of shelf
 * books or remove books, so the presenter can push each result back through the view.
 */
package com.solsabex.freemanga.mvp.bookshelf;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.BookListModel;

import java.util.List;

public interface BookShelfContract {
    interface View2 extends MvpContract.View2 {


        void showMoreBooks(List<BookListModel> bookList);

        void showBooks(List<BookListModel> bookList);

        void onBookAdded(Object data);
    }

    interface Presenter extends MvpContract.Presenter<BookShelfContract.View2> {


        void loadBookList(String imei, String uid, String token, String direction, int page);

        void removeBooks(String imei, String bookIds);
    }
}
