/*
 * Value object for one notice as the server sends it. Gson maps the JSON keys title, brief,
 * act_url, cover, pop_time and notice_type onto the fields. NoticeRepository gets lists of these
 * through NoticeResponse, and NoticeNotifier turns one into a notification whose ids come from
 * hashCode. The constructor and copy reject null strings. Gson fills fields without calling the
 * constructor, though, so a missing key can still leave a field null, and hashCode and equals
 * allow for that.
 */
package com.solsabex.freemanga.notice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NoticeData implements Serializable {
    @NotNull
    @SerializedName("title")
    private final String title;
    @NotNull
    @SerializedName("brief")
    private final String brief;
    @NotNull
    @SerializedName("act_url")
    private final String actionUrl;
    @NotNull
    @SerializedName("cover")
    private final String imageUrl;
    /**
     * popTime is the only field with a setter. Changing it on an instance held in a hash-based
     * collection changes its hash and equality.
     */
    @NotNull
    @SerializedName("pop_time")
    private String popTime;
    @SerializedName("notice_type")
    private final byte noticeType;

    /**
     * Every null check runs before any field is assigned, so a null argument throws and leaves no
     * half-built object.
     */
    public NoticeData(@NotNull String title, @NotNull String brief, @NotNull String actionUrl, @NotNull String imageUrl, @NotNull String popTime, byte noticeType) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(brief, "brief");
        Intrinsics.checkParameterIsNotNull(actionUrl, "actionUrl");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(popTime, "popTime");
        this.title = title;
        this.brief = brief;
        this.actionUrl = actionUrl;
        this.imageUrl = imageUrl;
        this.popTime = popTime;
        this.noticeType = noticeType;
    }

    @NotNull
    public final String getActionUrl() {
        return this.actionUrl;
    }

    @NotNull
    public final String getBrief() {
        return this.brief;
    }

    @NotNull
    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final byte getNoticeType() {
        return this.noticeType;
    }

    @NotNull
    public final String getPopTime() {
        return this.popTime;
    }

    @NotNull
    public final String getTitle() {

        return this.title;
    }

    public final void setPopTime(@NotNull String popTime) {
        Intrinsics.checkParameterIsNotNull(popTime, "<set-?>");
        this.popTime = popTime;
    }

    /**
     * Supplies defaults for copy. Each set bit of mask replaces the matching argument with cop's
     * value: 1 title, 2 brief, 4 actionUrl, 8 imageUrl, 16 popTime, 32 noticeType. Example: mask
     * 17 (1 + 16) takes title and popTime from cop and keeps brief, actionUrl, imageUrl and
     * noticeType from the arguments. Mask 0 uses every argument as given.
     */
    public static NoticeData copyDefault(NoticeData cop, String title, String brief, String actionUrl, String imageUrl, String popTime, byte noticeType, int mask, Object marker) {

        if ((mask & 1) != 0) {
            title = cop.title;
        }

        if ((mask & 2) != 0) {
            brief = cop.brief;
        }

        if ((mask & 4) != 0) {
            actionUrl = cop.actionUrl;
        }

        if ((mask & 8) != 0) {
            imageUrl = cop.imageUrl;
        }

        if ((mask & 16) != 0) {
            popTime = cop.popTime;
        }

        if ((mask & 32) != 0) {
            noticeType = cop.noticeType;
        }

        // copy still rejects any string argument that is null and whose bit was not set.
        return cop.copy(title, brief, actionUrl, imageUrl, popTime, noticeType);
    }

    /**
     * component1 to component6 return the fields in constructor-parameter order.
     */
    @NotNull
    public final String component1() {
        return this.title;
    }

    @NotNull
    public final String component2() {
        return this.brief;
    }

    @NotNull
    public final String component3() {
        return this.actionUrl;
    }

    @NotNull
    public final String component4() {
        return this.imageUrl;
    }

    @NotNull
    public final String component5() {
        return this.popTime;
    }

    public final byte component6() {
        return this.noticeType;
    }

    @NotNull
    public final NoticeData copy(@NotNull String title, @NotNull String brief, @NotNull String actionUrl, @NotNull String imageUrl, @NotNull String popTime, byte noticeType) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(brief, "brief");
        Intrinsics.checkParameterIsNotNull(actionUrl, "actionUrl");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(popTime, "popTime");
        return new NoticeData(title, brief, actionUrl, imageUrl, popTime, noticeType);
    }

    @Override
    @NotNull
    public String toString() {
        return "NoticeData(title=" + this.title + ", brief=" + this.brief + ", actionUrl=" + this.actionUrl + ", imageUrl=" + this.imageUrl + ", popTime=" + this.popTime + ", noticeType=" + this.noticeType + ")";
    }

    /**
     * Computes ((((h(title)*31 + h(brief))*31 + h(actionUrl))*31 + h(imageUrl))*31 +
     * h(popTime))*31 + noticeType, where a null string counts as 0 and int overflow wraps
     * silently. Example: all strings null and noticeType 2 give 2.
     */
    @Override
    public int hashCode() {
        String value = this.title;
        int popTimeHash = 0;
        int fieldHash;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        int result = fieldHash * 31;
        value = this.brief;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.actionUrl;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.imageUrl;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.popTime;
        if (value != null) {
            popTimeHash = value.hashCode();
        }

        // The byte is sign-extended, so a negative noticeType lowers the sum.
        return (result + popTimeHash) * 31 + this.noticeType;
    }

    /**
     * The same reference returns true at once. Otherwise the other object must be a NoticeData,
     * and all six fields must match, with strings compared null-safely.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof NoticeData) {
                NoticeData that = (NoticeData)other;
                if (Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.brief, that.brief) && Intrinsics.areEqual(this.actionUrl, that.actionUrl) && Intrinsics.areEqual(this.imageUrl, that.imageUrl) && Intrinsics.areEqual(this.popTime, that.popTime) && this.noticeType == that.noticeType) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
