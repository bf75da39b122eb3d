/*
 * Describes how a native ad layout is bound: which layout to use, which view ids hold the title,
 * body, media, icon and other parts, and the video settings. Values are collected through the
 * chained setters of the nested Builder. The private constructor copies them into final fields
 * through the static getters, so later Builder calls do not change a ViewBinder already built. Ids
 * that are never set stay 0.
 */
package com.zero.mediation.ad.view;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public class ViewBinder {

    /**
     * Only one layout source is set: Builder(View) leaves layoutId at 0, and Builder(int) leaves
     * layout null.
     */
    public final int layoutId;
    public final View layout;

    /***
     * native 广告  基础布局
     */
    public final int mediaId; //视频区域
    public final int titleId; //标题
    public final int bodyId; //描述文字
    public final int callToActionId; //点击响应
    public final int iconId; //icon

    public final int sponsoredId; //广告标识
    public final int ratingId; //评分
    public final int likesId;
    public final int downloadsId;  //下载次数

    /**
     * Null unless actionIds was called; otherwise a fixed-size list backed by the array passed in.
     */
    public final List<Integer> actionIds;


    /**
     * 1 unless the Builder set another value.
     */
    public final int videoLoadType;
    /**
     * Stored as the given string without parsing; null when not set.
     */
    public final String videoBackground;


    /**
     * Copies every field one by one, including both layout sources. A field added to Builder must
     * also be copied here, or it stays at its default.
     */
    private ViewBinder(@NonNull final Builder builder) {
        layoutId = getLayoutId(builder);
        layout = getLayout(builder);
        titleId = getTitleId(builder);
        callToActionId = getCallToActionId(builder);
        iconId = getIconId(builder);
        mediaId = getMediaId(builder);
        bodyId = getBodyId(builder);
        sponsoredId = getSponsoredId(builder);
        ratingId = getRatingId(builder);
        likesId = getLikesId(builder);
        downloadsId = getDownloadsId(builder);
        actionIds = getActionIds(builder);
        videoLoadType = getVideoLoadType(builder);
        videoBackground = getVideoBackground(builder);
    }

    public final static class Builder {
        private int layoutId;
        private View layout;
        private int iconId;
        private int ratingId;
        private int likesId;
        private int titleId;
        private int callToActionId;
        private int downloadsId;
        private int sponsoredId;
        private int mediaId;
        private int bodyId;
        /**
         * Default used when videoLoadType is never called.
         */
        private int videoLoadType = 1;

        private List<Integer> actionIds;

        private String videoBackground;

        public Builder(@NonNull View view) {
            this.layout = view;
        }

        public Builder(int layoutId) {
            this.layoutId = layoutId;
            this.layout = null;
        }


        @NonNull
        public final Builder bodyId(int bodyId) {
            this.bodyId = bodyId;
            return this;
        }

        @NonNull
        public final Builder iconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        @NonNull
        public final Builder mediaId(int id) {
            this.mediaId = id;
            return this;
        }

        @NonNull
        public final Builder callToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        @NonNull
        public final Builder sponsoredId(int extrasId) {
            this.sponsoredId = extrasId;
            return this;
        }

        @NonNull
        public final Builder ratingId(int ratingId) {
            this.ratingId = ratingId;
            return this;
        }

        @NonNull
        public final Builder likesId(int likesId) {
            this.likesId = likesId;
            return this;
        }

        @NonNull
        public final Builder downloadsId(int downloadsId) {
            this.downloadsId = downloadsId;
            return this;
        }

        @NonNull
        public final Builder titleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        @NonNull
        public final ViewBinder build() {
            return new ViewBinder(this);
        }


        @NonNull
        public final Builder actionIds(Integer... actionIds) {
            // With no arguments this gives an empty list, not null. Changes made later to an
            // Integer[] passed in show through the list.
            this.actionIds = Arrays.asList(actionIds);
            return this;
        }

        @NonNull
        public final Builder videoLoadType(int videoLoadType) {
            this.videoLoadType = videoLoadType;
            return this;
        }

        @NonNull
        public final Builder videoBackgroundColor(String color) {
            this.videoBackground = color;
            return this;
        }
    }


    /**
     * Package-private readers that the constructor uses to copy each Builder field; each returns
     * its field unchanged.
     */
    static int getVideoLoadType(Builder builder) {
        return builder.videoLoadType;
    }

    static List<Integer> getActionIds(Builder builder) {
        return builder.actionIds;
    }

    static String getVideoBackground(Builder builder) {
        return builder.videoBackground;
    }


    static int getLayoutId(Builder builder) {
        return builder.layoutId;
    }

    static View getLayout(Builder builder) {
        return builder.layout;
    }

    static int getTitleId(Builder builder) {
        return builder.titleId;
    }

    static int getCallToActionId(Builder builder) {
        return builder.callToActionId;
    }

    static int getIconId(Builder builder) {
        return builder.iconId;
    }

    static int getMediaId(Builder builder) {
        return builder.mediaId;
    }

    static int getBodyId(Builder builder) {
        return builder.bodyId;
    }

    static int getSponsoredId(Builder builder) {
        return builder.sponsoredId;
    }

    static int getRatingId(Builder builder) {
        return builder.ratingId;
    }

    static int getLikesId(Builder builder) {
        return builder.likesId;
    }

    static int getDownloadsId(Builder builder) {
        return builder.downloadsId;
    }
}
