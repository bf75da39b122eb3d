/*
 * Fills the injectable members of a HomeIndexFragment from two providers fixed at construction,
 * through the constructor or create. Each injectMembers call asks both providers for a value. The
 * presenter goes to the base-fragment injector and the CommentService goes into mBus.
 */
package com.solsabex.freemanga.mvp.home;

import com.solsabex.freemanga.base.BaseFragmentMembersInjector;
import com.solsabex.freemanga.base.MvpContract;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class HomeIndexFragment_MembersInjector implements MembersInjector<HomeIndexFragment> {
  private final Provider<MvpContract.Presenter> presenterProvider;

  private final Provider<CommentService> busProvider;

  public HomeIndexFragment_MembersInjector(
      Provider<MvpContract.Presenter> presenterProvider,
      Provider<CommentService> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<HomeIndexFragment> create(
      Provider<MvpContract.Presenter> presenterProvider,
      Provider<CommentService> busProvider) {
    return new HomeIndexFragment_MembersInjector(presenterProvider, busProvider);
  }

  @Override
  public void injectMembers(HomeIndexFragment instance) {
    // Both providers are queried again on every injection, so the fragment receives whatever each
    // provider yields at that moment. The presenter is set before mBus.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectMBus(instance, busProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. It writes mBus directly, which needs
   * the field to be visible from this package.
   */
  @InjectedFieldSignature("com.solsabex.freemanga.mvp.home.HomeIndexFragment.mBus")
  public static void injectMBus(HomeIndexFragment instance, CommentService mBus) {
    instance.mBus = mBus;
  }
}
