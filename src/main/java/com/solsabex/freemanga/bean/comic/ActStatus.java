/*
 * Holds five nullable Integer statuses, for comment, coupon, newicon, reg and sign. They are
 * read-only, so callers must null-check before unboxing.
 */
package com.solsabex.freemanga.bean.comic;

public class ActStatus {
    private Integer comment;
    private Integer coupon;
    private Integer newicon;
    private Integer reg;
    private Integer sign;

    public Integer getComment() {
        return comment;
    }

    public Integer getCoupon() {
        return coupon;
    }

    public Integer getNewicon() {
        return newicon;
    }

    public Integer getReg() {
        return reg;
    }

    public Integer getSign() {
        return sign;
    }
}
