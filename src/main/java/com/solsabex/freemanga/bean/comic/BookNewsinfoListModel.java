/*
 * A news item row for a multi-type list, with title, description, source site, post time and
 * pictures read through getters, and an itemType that picks its layout.
 */
package com.solsabex.freemanga.bean.comic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class BookNewsinfoListModel implements MultiItemEntity {
    private String title;
    private String description;
    private String source_site;
    private Long posttime;
    private List<BookNewsInfo> pic_urls;
    /**
     * This class never assigns it, so it stays 0 unless a caller sets it.
     */
    public int itemType;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource_site() {
        return source_site;
    }

    public Long getPosttime() {
        return posttime;
    }

    public List<BookNewsInfo> getPic_urls() {
        return pic_urls;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
