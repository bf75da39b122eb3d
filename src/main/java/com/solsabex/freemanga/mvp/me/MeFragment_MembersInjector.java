/*
 * Fills a MeFragment's injected members from two providers. injectMembers asks the presenter
 * provider for a value and hands it to BaseFragmentMembersInjector, then asks the bus provider and
 * writes that value into the fragment's mRxBus field through injectMRxBus. The fragment instance
 * must already exist, since only its fields are set here.
 */
package com.solsabex.freemanga.mvp.me;

import com.solsabex.freemanga.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<MePresenter> presenterProvider;

  private final Provider<CommentService> rxBusProvider;

  public MeFragment_MembersInjector(
      Provider<MePresenter> presenterProvider, Provider<CommentService> rxBusProvider) {
    this.presenterProvider = presenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<MeFragment> create(
      Provider<MePresenter> presenterProvider, Provider<CommentService> rxBusProvider) {
    return new MeFragment_MembersInjector(presenterProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(MeFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectMRxBus(instance, rxBusProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance; the direct assignment needs mRxBus
   * to be visible within this package.
   */
  @InjectedFieldSignature("com.solsabex.freemanga.mvp.me.MeFragment.mRxBus")
  public static void injectMRxBus(MeFragment instance, CommentService mRxBus) {
    instance.mRxBus = mRxBus;
  }
}
