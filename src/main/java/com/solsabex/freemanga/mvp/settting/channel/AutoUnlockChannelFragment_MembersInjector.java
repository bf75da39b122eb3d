/*
 * Injects AutoUnlockChannelFragment's presenter and event bus for Dagger. create wraps an
 * UnlockChapterPresenter provider and a CommentService provider. injectMembers takes one value
 * from each, passes the presenter to the shared base-fragment injector, and writes the bus into
 * mRxBus through injectRxBus.
 */
package com.solsabex.freemanga.mvp.settting.channel;

import com.solsabex.freemanga.base.BaseFragmentMembersInjector;
import com.solsabex.freemanga.mvp.bookchapter.UnlockChapterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class AutoUnlockChannelFragment_MembersInjector implements MembersInjector<AutoUnlockChannelFragment> {
  private final Provider<UnlockChapterPresenter> presenterProvider;
  private final Provider<CommentService> busProvider;

  public AutoUnlockChannelFragment_MembersInjector(Provider<UnlockChapterPresenter> presenterProvider, Provider<CommentService> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<AutoUnlockChannelFragment> create(Provider<UnlockChapterPresenter> presenterProvider, Provider<CommentService> busProvider) {
    return new AutoUnlockChannelFragment_MembersInjector(presenterProvider, busProvider);
  }

  @Override
  public void injectMembers(AutoUnlockChannelFragment instance) {
    // The fragment's presenter and mRxBus stay unset until this runs; the presenter is assigned
    // first, then the bus.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectRxBus(instance, busProvider.get());
  }

  /**
   * The annotation records that this setter fills the fragment's mRxBus field.
   */
  @InjectedFieldSignature("com.solsabex.freemanga.mvp.settting.channel.AutoUnlockChannelFragment.mRxBus")
  public static void injectRxBus(AutoUnlockChannelFragment instance, CommentService rxBus) {
    instance.mRxBus = rxBus;
  }
}
