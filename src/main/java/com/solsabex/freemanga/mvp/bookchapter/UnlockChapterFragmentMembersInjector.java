/*
 * Sets up an UnlockChapterFragment by filling its presenter and rxBus fields from two Dagger
 * providers. injectMembers asks each provider for a value on every call and sets the presenter
 * before rxBus.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import com.solsabex.freemanga.base.BaseBottomSheetFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class UnlockChapterFragmentMembersInjector implements MembersInjector<UnlockChapterFragment> {
  private final Provider<UnlockChapterPresenter> presenterProvider;
  private final Provider<CommentService> rxBusProvider;

  public UnlockChapterFragmentMembersInjector(Provider<UnlockChapterPresenter> presenterProvider, Provider<CommentService> rxBusProvider) {
    this.presenterProvider = presenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<UnlockChapterFragment> create(Provider<UnlockChapterPresenter> presenterProvider, Provider<CommentService> rxBusProvider) {
    return new UnlockChapterFragmentMembersInjector(presenterProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(UnlockChapterFragment instance) {
    // The base bottom-sheet injector's static helper sets the presenter, so this class only
    // supplies the value.
    BaseBottomSheetFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  @InjectedFieldSignature("com.solsabex.freemanga.mvp.bookchapter.UnlockChapterFragment.rxBus")
  public static void injectRxBus(UnlockChapterFragment instance, CommentService rxBus) {
    // This is a direct field write, so rxBus must be non-private and reachable from this package.
    instance.rxBus = rxBus;
  }
}
