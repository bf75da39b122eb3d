/*
 * Pairs a title with a type string; both are fixed by the constructor, since there are no setters.
 */
package com.solsabex.freemanga.bean.comic;

public class CommentInfoEntity {
    private String title;
    private String type;

    public CommentInfoEntity(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
