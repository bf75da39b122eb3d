/*
 * One home tab: a string id, a name, a picture type string and its books. PreloadHomeModel uses it
 * as a section header.
 */
package com.solsabex.freemanga.bean.comic;

import java.util.List;

public class HomeTabEntity {
    private String id;
    private String name;
    private String pictype;
    private List<BookListModel> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictype() {
        return pictype;
    }

    public List<BookListModel> getList() {
        return list;
    }
}
