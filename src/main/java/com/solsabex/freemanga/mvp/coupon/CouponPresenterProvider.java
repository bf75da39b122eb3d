/*
 * Supplies CouponPresenter instances for dependency injection through a lazily created singleton
 * factory.
 */
package com.solsabex.freemanga.mvp.coupon;

import dagger.internal.Factory;

public final class CouponPresenterProvider implements Factory<CouponPresenter> {
  @Override
  public CouponPresenter get() {
    return createPresenter();
  }

  public static CouponPresenterProvider getInstance(){
    return SingletonHolder.INSTANCE;
  }

  private static final  class SingletonHolder{
    private static final CouponPresenterProvider INSTANCE = new CouponPresenterProvider();
  }

  /**
   * Returns a new presenter on every call, so get() never shares state between callers.
   */
  public static CouponPresenter createPresenter(){
    return new CouponPresenter();
  }
}
