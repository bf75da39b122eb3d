/*
 * Home feed list item for a sectioned adapter: either a header built from a HomeTabEntity, or a
 * book cell that carries an item type.
 */
package com.solsabex.freemanga.bean.comic;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class PreloadHomeModel extends SectionMultiEntity<BookListModel> {
    private BookListModel bean;
    public int itemType;

    public HomeTabEntity header;

    public PreloadHomeModel(boolean isHeader, HomeTabEntity header) {
        // The header constructor sets no itemType, so header rows report 0 and getBean returns
        // null for them.
        super(isHeader, null);
        this.header = header;
    }

    public PreloadHomeModel(BookListModel bean, int itemType) {
        super(bean);
        this.bean = bean;
        this.itemType = itemType;
    }

    public BookListModel getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public HomeTabEntity getHeader() {
        return header;
    }
}
