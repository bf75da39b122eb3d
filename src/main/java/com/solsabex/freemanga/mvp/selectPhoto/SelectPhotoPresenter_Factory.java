/*
 * Supplies SelectPhotoPresenter to Dagger through one shared factory, and get builds a new
 * presenter on every call.
 */
package com.solsabex.freemanga.mvp.selectPhoto;

import dagger.internal.Factory;

public final class SelectPhotoPresenter_Factory implements Factory<SelectPhotoPresenter> {
  @Override
  public SelectPhotoPresenter get() {
    return newInstance();
  }

  public static SelectPhotoPresenter_Factory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectPhotoPresenter newInstance() {
    return new SelectPhotoPresenter();
  }

  /**
   * The holder class is initialised only on the first getInstance call, and class initialisation
   * makes the single instance thread-safe.
   */
  private static final class InstanceHolder {
    private static final SelectPhotoPresenter_Factory INSTANCE = new SelectPhotoPresenter_Factory();
  }
}
