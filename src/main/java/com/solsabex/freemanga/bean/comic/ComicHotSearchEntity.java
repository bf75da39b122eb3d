/*
 * Wraps the hot-search result as one list of BookListModel, which may be null.
 */
package com.solsabex.freemanga.bean.comic;

import java.util.List;

public class ComicHotSearchEntity {
    private List<BookListModel> list;

    public List<BookListModel> getList() {
        return list;
    }
}
