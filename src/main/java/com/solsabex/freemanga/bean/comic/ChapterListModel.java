/*
 * Chapter record for the chapter adapters. Its id is matched against the current and selected
 * chapter ids, num_love and if_love back the like count and like icon, and itemType picks the
 * layout (4, 12, 33, 34 or 35 in those adapters).
 */
package com.solsabex.freemanga.bean.comic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ChapterListModel implements MultiItemEntity, Serializable {
    private Long id;
    private String chapter;
    private String title;
    private Long num_love;
    private Integer if_love;
    public int itemType;

    public Long getId() {
        return id;
    }

    public String getChapter() {
        return chapter;
    }

    public String getTitle() {
        return title;
    }

    public Long getNum_love() {
        return num_love;
    }

    /**
     * Accepts a boxed Long that may be null, and ChapterDetailRvAdapter shows a null count as 0.
     */
    public void setNum_love(Long num_love) {
        this.num_love = num_love;
    }

    public Integer getIf_love() {
        return if_love;
    }

    public void setIf_love(int if_love) {
        this.if_love = if_love;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
