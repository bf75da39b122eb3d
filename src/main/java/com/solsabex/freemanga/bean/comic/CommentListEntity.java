/*
 * Comment record holding the author's name, avatar and level, the content, a Long ctime, like and
 * reply counts, and has_like, along with the Long fields did and did2. As a MultiItemEntity, its
 * public mItemType picks the row layout; as a Serializable, it can be passed whole between
 * screens.
 */
package com.solsabex.freemanga.bean.comic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class CommentListEntity implements MultiItemEntity, Serializable {
    private Long id;
    private Long did;
    private Long did2;
    private String uname;
    private String uhead;
    private Integer ulevel;
    private String content;
    private Long ctime;
    private Integer like_count;
    private Integer reply_count;
    private Integer has_like;
    public int mItemType;

    public Long getId() {
        return id;
    }

    public Long getDid() {
        return did;
    }

    public Long getDid2() {
        return did2;
    }

    public String getUname() {
        return uname;
    }

    public String getUhead() {
        return uhead;
    }

    public Integer getUlevel() {
        return ulevel;
    }

    public String getContent() {
        return content;
    }

    public Long getCtime() {
        return ctime;
    }

    public Integer getLike_count() {
        return like_count;
    }

    /**
     * Like toggles go through this setter and setHas_like, which take primitives, so each field is
     * non-null after its call. reply_count and the other loaded values stay as they came.
     */
    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public Integer getReply_count() {
        return reply_count;
    }

    public Integer getHas_like() {
        return has_like;
    }

    public void setHas_like(int has_like) {
        this.has_like = has_like;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
