/*
 * Gives Dagger a fresh UnlockChapterPresenter on each get(). Dagger can reuse the one factory
 * instance held by the nested holder class.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import dagger.internal.Factory;

public final class UnlockChapterPresenterFactory implements Factory<UnlockChapterPresenter> {
  @Override
  public UnlockChapterPresenter get() {
    return createPresenter();
  }

  public static UnlockChapterPresenterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static UnlockChapterPresenter createPresenter() {
    return new UnlockChapterPresenter();
  }

  /**
   * The JVM creates INSTANCE the first time getInstance touches this holder, and class
   * initialization makes that creation happen only once.
   */
  private static final class InstanceHolder {
    private static final UnlockChapterPresenterFactory INSTANCE = new UnlockChapterPresenterFactory();
  }
}
