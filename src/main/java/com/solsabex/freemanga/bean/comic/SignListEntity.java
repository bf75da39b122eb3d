/*
 * Sign-in panel data: a title, content text, the day count and one SignNumEntity for each entry in
 * list. All fields are read-only.
 */
package com.solsabex.freemanga.bean.comic;

import java.util.List;

public class SignListEntity {
    private String title;
    private String content;
    private Integer signdaynum;
    private List<SignNumEntity> list;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Integer getSigndaynum() {
        return signdaynum;
    }

    public List<SignNumEntity> getList() {
        return list;
    }
}
