/*
 * Icon row with an id and a url for a multi-type list; getItemType returns the public itemType
 * field, which is 0 unless assigned.
 */
package com.solsabex.freemanga.bean.comic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IconEntity implements MultiItemEntity {
    private Long id;
    private String url;
    public int itemType;

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
