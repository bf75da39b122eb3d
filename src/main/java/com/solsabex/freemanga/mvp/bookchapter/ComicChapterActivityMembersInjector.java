/*
 * Fills in a ComicChapterActivity's dependencies for Dagger. Each injectMembers call takes a value
 * from both providers, hands the presenter to the base activity injector, and then assigns the bus
 * field directly.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComicChapterActivityMembersInjector implements MembersInjector<ComicChapterActivity> {
  private final Provider<ComicChapterPresenter> presenterProvider;

  private final Provider<mediation.bus.CommentService> busProvider;

  public ComicChapterActivityMembersInjector(Provider<ComicChapterPresenter> presenterProvider,
      Provider<mediation.bus.CommentService> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<ComicChapterActivity> create(
      Provider<ComicChapterPresenter> presenterProvider,
      Provider<mediation.bus.CommentService> busProvider) {
      return new ComicChapterActivityMembersInjector(presenterProvider, busProvider);
  }

  @Override
  public void injectMembers(ComicChapterActivity instance) {
    // get is called on every injection, so whether activities share a presenter or bus depends on
    // how the providers are scoped.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectMBus(instance, busProvider.get());
  }

  /**
   * Being static, it can be called without an injector object; it writes the field directly, so
   * mBus must not be private.
   */
  @dagger.internal.InjectedFieldSignature("com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity.mBus")
  public static void injectMBus(ComicChapterActivity instance, mediation.bus.CommentService mBus) {
    instance.mBus = mBus;
  }
}
