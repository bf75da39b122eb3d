/*
 * Serializable comment count; the getter returns a boxed Integer, which is null until
 * setNum_comment stores a value.
 */
package com.solsabex.freemanga.bean.comic;

import java.io.Serializable;

public class NewsDataEntity implements Serializable {
    private Integer num_comment;

    public Integer getNum_comment() {
        return num_comment;
    }

    public void setNum_comment(int num_comment) {
        this.num_comment = num_comment;
    }
}
