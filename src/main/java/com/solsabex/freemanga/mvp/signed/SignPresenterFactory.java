/*
 * Dagger factory for SignPresenterImpl: create returns one shared factory held in a lazily loaded
 * holder class, while get and newPresenter build a new presenter on every call.
 */
package com.solsabex.freemanga.mvp.signed;

import dagger.internal.Factory;

public final class SignPresenterFactory implements Factory<SignPresenterImpl> {
  private static final class InstanceHolder {
    private static final SignPresenterFactory INSTANCE = new SignPresenterFactory();
  }

  public static SignPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SignPresenterImpl newPresenter() {
    return new SignPresenterImpl();
  }

  @Override
  public SignPresenterImpl get() {
    return newPresenter();
  }
}
