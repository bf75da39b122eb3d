/*
 * Read-only banner record: a name and pic to display, plus a type with did, chapterid and url, all
 * nullable.
 */
package com.solsabex.freemanga.bean.comic;

public class BannerEntity {
    private Long did;
    private Long chapterid;
    private Integer type;
    private String name;
    private String pic;
    private String url;

    public Long getDid() {
        return did;
    }

    public Long getChapterid() {
        return chapterid;
    }

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
