/*
 * Named recommendation: one featured book model plus a list of further books, all read-only and
 * null if never set.
 */
package com.solsabex.freemanga.bean.comic;

import java.util.List;

public class RecommendComicEntity {
    private String name;
    private BookListModel comic;
    private List<BookListModel> list;

    public String getName() {
        return name;
    }

    public BookListModel getComic() {
        return comic;
    }

    public List<BookListModel> getList() {
        return list;
    }
}
