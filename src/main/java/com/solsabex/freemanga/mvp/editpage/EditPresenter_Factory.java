/*
 * Dagger factory for EditPresenter: one shared factory instance, created lazily by a holder class,
 * builds a new presenter on every get.
 */
package com.solsabex.freemanga.mvp.editpage;

import dagger.internal.Factory;

public final class EditPresenter_Factory implements Factory<EditPresenter> {
  private static final class InstanceHolder {
    private static final EditPresenter_Factory INSTANCE = new EditPresenter_Factory();
  }

  public static EditPresenter_Factory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static EditPresenter newInstance() {
    return new EditPresenter();
  }

  @Override
  public EditPresenter get() {
    return newInstance();
  }
}
