/*
 * Dagger factory that returns a new ChapterDetailPresenter from every get() call, while the
 * factory itself is a single instance created lazily through the holder class.
 */
package com.solsabex.freemanga.mvp.bookDetail.bookDetailChanel;

import dagger.internal.Factory;

public final class ChapterDetailPresenterFactory implements
    Factory<ChapterDetailPresenter> {
  private static final class SingletonHolder {
    private static final ChapterDetailPresenterFactory INSTANCE = new ChapterDetailPresenterFactory();
  }

  public static ChapterDetailPresenterFactory getInstance() {return SingletonHolder.INSTANCE;}

  @Override
  public ChapterDetailPresenter get() {
    return createPresenter();
  }

  public static ChapterDetailPresenter createPresenter() {
    return new ChapterDetailPresenter();
  }
}
