/*
 * Supplies HomePresenter objects: get and provideInstance each build a new presenter with its
 * no-argument constructor, while create returns one shared factory held lazily in SingletonHolder.
 */
package com.solsabex.freemanga.mvp.home;

import dagger.internal.Factory;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  @Override
  public HomePresenter get() {
    return provideInstance();
  }

  public static HomePresenter provideInstance() {
    return new HomePresenter();
  }

  public static HomePresenterFactory create() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    private static final HomePresenterFactory INSTANCE = new HomePresenterFactory();
  }
}
