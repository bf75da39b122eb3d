/*
 * Mutable, serializable holder for one notice tied to a book. It has the same text and URL fields
 * as NoticeData plus a bookId.
 */
package com.solsabex.freemanga.notice;

import java.io.Serializable;

public class NoticeRecord implements Serializable {

    private String bookId;
    private String title;
    private String brief;
    private String popTime;
    private String actionUrl;
    private String imageUrl;


    /**
     * Argument order is bookId, brief, title, so brief comes before title. Swapping two strings
     * still compiles. popTime is left null until setPopTime is called.
     */
    public NoticeRecord(String bookId, String brief, String title, String actionUrl, String imageUrl) {
        this.bookId = bookId;
        this.brief = brief;
        this.title = title;
        this.actionUrl = actionUrl;
        this.imageUrl = imageUrl;
    }

    /**
     * bookId has no setter, so only the five-argument constructor can give it a value.
     */
    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPopTime() {
        return popTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPopTime(String popTime) {
        this.popTime = popTime;
    }

    /**
     * Leaves every field null.
     */
    public NoticeRecord() {
    }
}
