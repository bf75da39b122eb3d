/*
 * Book record carrying catalogue data (title, author, covers, info, tag and counters), per-user
 * flags, two chapter lists and the last-read chapter. It also holds client-side fields for ads,
 * category, selection and item type. As a MultiItemEntity, its getItemType() picks the layout in
 * multi-type adapters, such as type 2 in CategoryRvAdapter; as a Serializable, it can be passed
 * whole between screens. Boxed fields may be null, but those with setters take primitives, so a
 * field is never null again once its setter has run.
 */
package com.solsabex.freemanga.bean.comic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class BookListModel implements MultiItemEntity, Serializable {
    private Long id;
    private String title;
    private String author;
    private String pic;
    private String bigpic;
    private String info;
    private String tag;
    private String lastchapter;
    private String lastNumChapter;
    private Long firstchapterid;
    private Integer ifend;
    private Integer if_fav;
    private Integer if_love;
    private Integer if_update;
    private Integer ifurge;
    private Integer inBookcase;
    private Integer urge_num;
    private Long num_comment;
    private Long num_fav;
    private Long num_look;
    private Long num_love;
    private List<ChapterListModel> chapterlist1;
    private List<ChapterListModel> chapterlist2;
    private lastReadchapterEntity lastReadChapter;
    private String categoryType;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int indexsort;
    private Integer adType;
    private Integer isShowAd;
    private Integer midAd;
    /**
     * Stays null until setIsSelect runs, so unboxing getIsSelect() needs a null check first.
     */
    private Boolean isSelect;
    /**
     * Public and also settable; its value picks the row layout, for example 2 for the category
     * grid cell.
     */
    public int itemType;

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

    public String getBigpic() {
        return bigpic;
    }

    public String getInfo() {
        return info;
    }

    public String getTag() {
        return tag;
    }

    public String getLastchapter() {
        return lastchapter;
    }

    public String getLastNumChapter() {
        return lastNumChapter;
    }

    public Long getFirstchapterid() {
        return firstchapterid;
    }

    public Integer getIfend() {
        return ifend;
    }

    public Integer getIf_fav() {
        return if_fav;
    }

    public Integer getIf_love() {
        return if_love;
    }

    /**
     * After a like toggle through this setter, if_love is a non-null boxed int.
     */
    public void setIf_love(int if_love) {
        this.if_love = if_love;
    }

    public Integer getIf_update() {
        return if_update;
    }

    public void setIf_update(int if_update) {
        this.if_update = if_update;
    }

    public Integer getIfurge() {
        return ifurge;
    }

    public void setIfurge(int ifurge) {
        this.ifurge = ifurge;
    }

    public Integer getInBookcase() {
        return inBookcase;
    }

    public void setInBookcase(int inBookcase) {
        this.inBookcase = inBookcase;
    }

    public Integer getUrge_num() {
        return urge_num;
    }

    public void setUrge_num(int urge_num) {
        this.urge_num = urge_num;
    }

    public Long getNum_comment() {
        return num_comment;
    }

    public Long getNum_fav() {
        return num_fav;
    }

    public Long getNum_look() {
        return num_look;
    }

    public Long getNum_love() {
        return num_love;
    }

    /**
     * Takes a primitive long, so a like count set here is never null, unlike one only loaded.
     */
    public void setNum_love(long num_love) {
        this.num_love = num_love;
    }

    public List<ChapterListModel> getChapterlist1() {
        return chapterlist1;
    }

    public List<ChapterListModel> getChapterlist2() {
        return chapterlist2;
    }

    public lastReadchapterEntity getLastReadChapter() {
        return lastReadChapter;
    }

    public void setLastReadChapter(lastReadchapterEntity lastReadChapter) {
        this.lastReadChapter = lastReadChapter;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public int getIndexsort() {
        return indexsort;
    }

    public Integer getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public Integer getIsShowAd() {
        return isShowAd;
    }

    public void setIsShowAd(int isShowAd) {
        this.isShowAd = isShowAd;
    }

    public void setMidAd(int midAd) {
        this.midAd = midAd;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
