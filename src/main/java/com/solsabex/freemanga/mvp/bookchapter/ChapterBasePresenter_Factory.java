/*
 * Supplies ChapterBasePresenterImpl objects to Dagger. One factory object lives in a holder class
 * that loads on the first getInstance call, and each get call builds a new presenter.
 */
package com.solsabex.freemanga.mvp.bookchapter;

public final class ChapterBasePresenter_Factory implements dagger.internal.Factory<ChapterBasePresenterImpl> {
  public static ChapterBasePresenter_Factory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ChapterBasePresenterImpl newInstance() {
    return new ChapterBasePresenterImpl();
  }

  @Override
  public ChapterBasePresenterImpl get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final ChapterBasePresenter_Factory INSTANCE = new ChapterBasePresenter_Factory();
  }
}
