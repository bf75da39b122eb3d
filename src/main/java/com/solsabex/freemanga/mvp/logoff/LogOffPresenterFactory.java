/*
 * Supplies LogOffPresenter instances to Dagger. The factory itself is a shared singleton, but each
 * get call builds a new presenter.
 */
package com.solsabex.freemanga.mvp.logoff;

import dagger.internal.Factory;

/**
 * Factory that creates instances of {@link LogOffPresenter}.
 */
public final class LogOffPresenterFactory implements Factory<LogOffPresenter> {
  /**
   * Holder-class idiom: the instance is created on the first getInstance call, with thread safety
   * from class initialization.
   */
  private static final class SingletonHolder {
    private static final LogOffPresenterFactory INSTANCE = new LogOffPresenterFactory();
  }

  public static LogOffPresenterFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Constructs a new {@link LogOffPresenter}.
   */
  public static LogOffPresenter createPresenter() {
    return new LogOffPresenter();
  }

  @Override
  public LogOffPresenter get() {
    return createPresenter();
  }
}
