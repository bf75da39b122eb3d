/*
 * Creates MePresenter instances for injection: create returns one shared factory, and each get
 * call builds a new presenter through newMePresenter.
 */
package com.solsabex.freemanga.mvp.me;

import dagger.internal.Factory;

public final class MePresenter_Factory implements Factory<MePresenter> {
  private static final MePresenter_Factory INSTANCE = new MePresenter_Factory();

  @Override
  public MePresenter get() {
    return newMePresenter();
  }

  public static MePresenter_Factory create() {
    return INSTANCE;
  }

  public static MePresenter newMePresenter() {
    return new MePresenter();
  }
}
