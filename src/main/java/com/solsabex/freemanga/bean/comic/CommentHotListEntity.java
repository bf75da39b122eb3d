/*
 * Wraps a list of CommentListEntity comments, and the list may be null.
 */
package com.solsabex.freemanga.bean.comic;

import java.util.List;

public class CommentHotListEntity {
    private List<CommentListEntity> list;

    public List<CommentListEntity> getList() {
        return list;
    }
}
