/*
 * Fills a RankChannelFragment's injected fields from two providers: the presenter and the
 * CommentService bus stored in mRxBus. injectMembers draws a value from each provider on every
 * call, so the scope of those providers decides whether fragments share instances.
 */
package com.solsabex.freemanga.mvp.rank.channel;

import com.solsabex.freemanga.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class RankChannelFragment_MembersInjector implements MembersInjector<RankChannelFragment> {
  private final Provider<RankChannelPresenter> presenterProvider;

  private final Provider<CommentService> rxBusProvider;

  public RankChannelFragment_MembersInjector(Provider<RankChannelPresenter> presenterProvider,
      Provider<CommentService> rxBusProvider) {
    this.presenterProvider = presenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<RankChannelFragment> create(
      Provider<RankChannelPresenter> presenterProvider,
      Provider<CommentService> rxBusProvider) {
    return new RankChannelFragment_MembersInjector(presenterProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(RankChannelFragment instance) {
    // The presenter is set through the shared base-fragment helper, so the field lives in the base
    // class; the bus is assigned afterwards.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  /**
   * Assigns the field directly, so mRxBus must stay reachable from this package.
   */
  @InjectedFieldSignature("com.solsabex.freemanga.mvp.rank.channel.RankChannelFragment.mRxBus")
  public static void injectRxBus(RankChannelFragment instance, CommentService rxBus) {
    instance.mRxBus = rxBus;
  }
}
