/*
 * Comment list item for a sectioned multi-type adapter. The first constructor makes a header row
 * that holds comment info; the second wraps one comment. getItemType returns whatever type the
 * caller passed.
 */
package com.solsabex.freemanga.bean.comic;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class PreloadComicComment extends SectionMultiEntity<CommentListEntity> {
    private CommentListEntity bean;
    public int itemType;

    public CommentInfoEntity header;

    public PreloadComicComment(boolean isHeader, CommentInfoEntity header, int itemType) {
        // Header rows wrap no comment, so getBean returns null for them.
        super(isHeader, null);
        this.header = header;
        this.itemType = itemType;
    }

    public PreloadComicComment(CommentListEntity bean, int itemType) {
        super(bean);
        this.bean = bean;
        this.itemType = itemType;
    }

    public CommentListEntity getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
