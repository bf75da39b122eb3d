/*
 * Pairs a presenter that loads a page of ranked books by category, mode and offset with a view
 * that displays them.
 */
package com.solsabex.freemanga.mvp.rank.channel;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.BookListModel;

import java.util.List;

public interface RankChannelContract {
    interface Presenter extends MvpContract.Presenter<View2> {

        /**
         * RankChannelPresenter sends results to showRefreshedBookList when mode is "up" and to
         * showBookList for any other mode.
         */
        void loadBookList(String categoryId, String mode, int offset);
    }

    interface View2 extends MvpContract.View2 {
        void showMessage(Object o);

        void showBookList(List<BookListModel> books);

        void showRefreshedBookList(List<BookListModel> books);

        void showBookItem(BookListModel bookItem);
    }
}
