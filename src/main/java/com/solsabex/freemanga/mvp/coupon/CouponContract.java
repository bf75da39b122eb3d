/*
 * Declares the coupon screen's view and presenter contract: the presenter redeems a coupon code
 * and loads coupon pages, and the view shows, appends or reports the results.
 */
package com.solsabex.freemanga.mvp.coupon;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.CouponListEntity;

import java.util.List;

public interface CouponContract {
  interface View2 extends MvpContract.View2 {

    void showCoupons(List<CouponListEntity> data);

    /**
     * Takes Object because the presenter passes it either a whole redemption response or just the
     * user-info data.
     */
    void showResult(Object o);

    void appendCoupons(List<CouponListEntity> data);
  }

  interface Presenter extends MvpContract.Presenter<View2> {
    void exchangeCoupon(String couponCode);

    /**
     * The direction decides whether the loaded page replaces the view's list or is appended to it.
     */
    void loadCoupons(String page,String direction);

  }
}
