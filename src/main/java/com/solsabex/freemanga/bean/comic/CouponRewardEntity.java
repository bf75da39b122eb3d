/*
 * Read-only coupon figures: one coupon value and two counts, all boxed, so each getter returns
 * null when its field is unset.
 */
package com.solsabex.freemanga.bean.comic;

public class CouponRewardEntity {
    private Integer coupon;
    private Long coupon_num;
    private Long coupon_putnum;

    public Integer getCoupon() {
        return coupon;
    }

    public Long getCoupon_num() {
        return coupon_num;
    }

    public Long getCoupon_putnum() {
        return coupon_putnum;
    }
}
