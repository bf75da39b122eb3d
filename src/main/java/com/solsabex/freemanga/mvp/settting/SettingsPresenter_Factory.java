/*
 * Supplies SettingsPresenter to Dagger. get() builds a new presenter on each call, while create()
 * returns one shared factory that the holder class creates on first use.
 */
package com.solsabex.freemanga.mvp.settting;

import dagger.internal.Factory;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  @Override
  public SettingsPresenter get() {
    return newInstance();
  }

  public static SettingsPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsPresenter newInstance() {
    return new SettingsPresenter();
  }

  private static final class InstanceHolder {
    private static final SettingsPresenter_Factory INSTANCE = new SettingsPresenter_Factory();
  }
}
