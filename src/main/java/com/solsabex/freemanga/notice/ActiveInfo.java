/*
 * Immutable holder for one pop-up card: title, description, link, image URL and button text are
 * set once in a constructor and only read back through getters. ActiveService builds one with a
 * "Read" button for the comic being read.
 */
package com.solsabex.freemanga.notice;

/**
 * What the pop-up card shows: the last-read comic or a pop-window notice.
 */
public class ActiveInfo {

    private final String title;
    private final String description;
    private final String link;
    private final String imageUrl;
    private final String buttonText;

    public ActiveInfo(String title, String description, String link, String imageUrl, String buttonText) {
        this.title = title;
        this.description = description;
        this.link = link;
        this.imageUrl = imageUrl;
        this.buttonText = buttonText;
    }

    /**
     * Fills the button text with "View". ActiveService's fallback card, which opens the app, is
     * built this way.
     */
    public ActiveInfo(String title, String description, String link, String imageUrl) {
        this(title, description, link, imageUrl, "View");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getButtonText() {
        return buttonText;
    }
}
