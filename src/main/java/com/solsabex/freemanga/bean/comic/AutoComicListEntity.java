/*
 * Read-only comic list entry with id, title, author, pic, ifend and lastchapter. getItemType()
 * returns mItemType, which is public and has no setter, so callers assign it directly to pick the
 * layout.
 */
package com.solsabex.freemanga.bean.comic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AutoComicListEntity implements MultiItemEntity {
    private Long id;
    private String title;
    private String author;
    private String pic;
    private Integer ifend;
    private String lastchapter;
    public int mItemType;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPic() {
        return pic;
    }

    public Integer getIfend() {
        return ifend;
    }

    public String getLastchapter() {
        return lastchapter;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
