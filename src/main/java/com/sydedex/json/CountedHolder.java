/*
 * Reference count paired with a CouponPresenter. acquire adds one, and release subtracts one but
 * never goes below zero. isHeld is true while the count is nonzero. setName stores a name that
 * nothing here reads.
 */
package com.sydedex.json;

import com.solsabex.freemanga.mvp.coupon.CouponPresenter;

public class CountedHolder {
    private CouponPresenter target;

    private int count;

    private String name;

    public CountedHolder(CouponPresenter target) {
        this.target = target;
        this.count = 0;
    }

    public void release() {
        count = Math.max(count - 1, 0);
    }

    public void setName(String name) {
        this.name = name;
    }

    public CouponPresenter getTarget() {
        return target;
    }

    public void acquire() {
        count++;
    }

    public boolean isHeld() {
        return count != 0;
    }
}
