/*
 * Named list of book models, read-only, with the same shape as GuessLikeResponse.
 */
package com.solsabex.freemanga.bean.comic;

import java.util.List;

public class IndexHistoryEntity {
    private String name;
    private List<BookListModel> list;

    public String getName() {
        return name;
    }

    public List<BookListModel> getList() {
        return list;
    }
}
