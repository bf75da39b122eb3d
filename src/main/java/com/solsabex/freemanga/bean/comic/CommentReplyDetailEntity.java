/*
 * Carries one comment and a list of further comments; with no setters here, both fields are only
 * ever read.
 */
package com.solsabex.freemanga.bean.comic;

import java.util.List;

public class CommentReplyDetailEntity {
    private CommentListEntity comment;
    private List<CommentListEntity> list;

    public CommentListEntity getComment() {
        return comment;
    }

    public List<CommentListEntity> getList() {
        return list;
    }
}
