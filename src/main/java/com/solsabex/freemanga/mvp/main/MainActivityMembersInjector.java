/*
 * Fills MainActivity's injected fields: the presenter goes through BaseActivityMembersInjector and
 * mRxbus is set directly, each value taken from its Provider when injectMembers runs.
 */
package com.solsabex.freemanga.mvp.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import mediation.bus.CommentService;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<CommentService> rxbusProvider;

  public MainActivityMembersInjector(
      Provider<MainPresenter> presenterProvider,
      Provider<CommentService> rxbusProvider) {
    this.presenterProvider = presenterProvider;
    this.rxbusProvider = rxbusProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<CommentService> rxbusProvider) {
    return new MainActivityMembersInjector(presenterProvider, rxbusProvider);
  }

  /**
   * Each call asks the providers again, so whether instances are shared depends on how the
   * providers are scoped.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectRxbus(instance, rxbusProvider.get());
  }

  /**
   * Injects the mRxbus property.
   */
  @InjectedFieldSignature("com.solsabex.freemanga.mvp.main.MainActivity.mRxbus")
  public static void injectRxbus(MainActivity instance, CommentService mRxbus) {
    // Direct field write, which works because mRxbus is package-private and this class shares its
    // package.
    instance.mRxbus = mRxbus;
  }
}
