/*
 * Declares the category screen's two sides. The presenter loads channel groups and filtered book
 * pages. The view receives channel lists with the current filter map, filter updates, and book
 * pages either as a fresh list or as extra rows.
 */
package com.solsabex.freemanga.mvp.category;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.CategroyChannelModel;

import java.util.List;
import java.util.Map;

public interface CategoryContract {

    interface View2 extends MvpContract.View2 {
        void showSelectedFilters(Map<String, Integer> filterCache);

        void showCategories(List<CategroyChannelModel> parent, Map<String, Integer> filterCache);

        void showBooks(List<BookListModel> books);

        void showMoreBooks(List<BookListModel> books);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadCategories();

        void loadBooksByFilter(String category, String end, String free, String sort, String up, int page);
    }
}
