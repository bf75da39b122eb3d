/*
 * Read-only record row with a title and a time string, placed in a multi-type list by the public
 * itemType field.
 */
package com.solsabex.freemanga.bean.comic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecRecordEntity implements MultiItemEntity {
    private String title;
    private String ctime;
    public int itemType;

    public String getTitle() {
        return title;
    }

    public String getCtime() {
        return ctime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
