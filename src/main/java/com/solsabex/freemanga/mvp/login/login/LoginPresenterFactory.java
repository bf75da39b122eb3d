/*
 * Supplies LoginPresenter instances. create returns one shared factory, built lazily when
 * InstanceHolder is first loaded. get and newInstance each build a new presenter on every call.
 */
package com.solsabex.freemanga.mvp.login.login;

import dagger.internal.Factory;
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  @Override
  public LoginPresenter get() {
    return newInstance();
  }

  public static LoginPresenterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginPresenter newInstance() {
    return new LoginPresenter();
  }

  private static final class InstanceHolder {
    private static final LoginPresenterFactory INSTANCE = new LoginPresenterFactory();
  }
}
