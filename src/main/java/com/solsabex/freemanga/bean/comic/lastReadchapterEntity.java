/*
 * Serializable last-read record with an id, a name and a chapter. Id and name have setters, but
 * chapter can only be read, so it stays null unless filled by other means.
 */
package com.solsabex.freemanga.bean.comic;

import java.io.Serializable;

public class lastReadchapterEntity implements Serializable {
    private Long id;
    private String name;
    private String chapter;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChapter() {
        return chapter;
    }
}
