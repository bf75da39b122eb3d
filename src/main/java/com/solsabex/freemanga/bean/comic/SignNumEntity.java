/*
 * One sign-in entry for a multi-type list: a signed flag, a type and a number, all boxed. Only the
 * flag can be changed, through setIfsign.
 */
package com.solsabex.freemanga.bean.comic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SignNumEntity implements MultiItemEntity {
    private Integer ifsign;
    private Integer type;
    private Integer num;
    public int itemType;

    public Integer getIfsign() {
        return ifsign;
    }

    public void setIfsign(int ifsign) {
        this.ifsign = ifsign;
    }

    public Integer getType() {
        return type;
    }

    public Integer getNum() {
        return num;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
