/*
 * Pairs a stored chapter with its hot-comment list. It has setters only and no getters, so either
 * field can be filled here but not read back.
 */
package com.solsabex.freemanga.bean.comic;

import com.solsabex.freemanga.bean.db.DBChapters;

public class DbCommentHotEntity {
    private DBChapters dbChapters;
    private CommentHotListEntity commentHotListEntity;

    public void setDbChapters(DBChapters dbChapters) {
        this.dbChapters = dbChapters;
    }

    public void setCommentHotListEntity(CommentHotListEntity commentHotListEntity) {
        this.commentHotListEntity = commentHotListEntity;
    }
}
