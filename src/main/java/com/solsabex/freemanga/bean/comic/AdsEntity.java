/*
 * Read-only ad record with did, chapterid, an Integer type and a url. It is Serializable, so it
 * can be passed as an extra.
 */
package com.solsabex.freemanga.bean.comic;

import java.io.Serializable;

public class AdsEntity implements Serializable {
    private Long did;
    private Long chapterid;
    private Integer type;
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

    public String getUrl() {
        return url;
    }
}
