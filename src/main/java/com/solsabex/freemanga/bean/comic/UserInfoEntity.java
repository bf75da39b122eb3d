/*
 * Read-only account summary: a coupon count, sign and VIP flags, a level and a VIP end day held as
 * a string. Boxed fields return null when absent.
 */
package com.solsabex.freemanga.bean.comic;

public class UserInfoEntity {
    private Long coupon_num;
    private Integer ifsign;
    private Integer ifvipuser;
    private Integer level;
    private String vipendday;

    public Long getCoupon_num() {
        return coupon_num;
    }

    public Integer getIfsign() {
        return ifsign;
    }

    public Integer getIfvipuser() {
        return ifvipuser;
    }

    public Integer getLevel() {
        return level;
    }

    public String getVipendday() {
        return vipendday;
    }
}
