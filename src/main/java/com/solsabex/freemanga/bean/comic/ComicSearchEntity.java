/*
 * Search result: a nullable Integer type next to the list of matching BookListModel books.
 */
package com.solsabex.freemanga.bean.comic;

import java.util.List;

public class ComicSearchEntity {
    private Integer type;
    private List<BookListModel> list;

    public Integer getType() {
        return type;
    }

    public List<BookListModel> getList() {
        return list;
    }
}
