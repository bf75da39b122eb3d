/*
 * Message row that names a comic by id, title and picture in a multi-type list; the public
 * itemType field picks the row's layout and is 0 by default.
 */
package com.solsabex.freemanga.bean.comic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessagesinfoListModel implements MultiItemEntity {
    private Long comicid;
    private String title;
    private String pic;
    public int itemType;

    public Long getComicid() {
        return comicid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
