/*
 * Read-only chapter ad content: title, tantext and pic, all strings that may be null.
 */
package com.solsabex.freemanga.bean.comic;

public class ChapterAdEntity {
    private String title;
    private String tantext;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getTantext() {
        return tantext;
    }

    public String getPic() {
        return pic;
    }
}
