/*
 * Holds one search entry as a title with an id and a search_time, exposed only through plain
 * getters and setters; all three fields are boxed and read as null until set.
 */
package com.solsabex.freemanga.bean.db;

public class DBSearchResult extends BaseBean{

    protected String title;

    protected Long id;

    protected Long search_time;

    public Long getId() {
        return id;
    }

    public Long getSearch_time() {
        return search_time;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSearch_time(Long search_time) {
        this.search_time = search_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }





}
