package com.solsabex.freemanga.mvp.comment;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.dagger.InjectedFieldSignature;
import mediation.rxbus.RxBus;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

/**
 * Puts a presenter and an RxBus into CommentPageActivity. Each injectMembers call takes fresh
 * values from both providers.
 */
public final class CommentPageActivity_MembersInjector implements MembersInjector<CommentPageActivity> {
  private final Provider<CommentPagePresenter> presenterProvider;

  private final Provider<RxBus> rxBusProvider;

  public CommentPageActivity_MembersInjector(
      Provider<CommentPagePresenter> presenterProvider,
      Provider<RxBus> rxBusProvider) {
    this.presenterProvider = presenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<CommentPageActivity> create(
      Provider<CommentPagePresenter> presenterProvider,
      Provider<RxBus> rxBusProvider) {
    return new CommentPageActivity_MembersInjector(presenterProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(CommentPageActivity instance) {
    // The presenter goes through the base-class helper, while RxBus is written straight to mRxBus.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  @InjectedFieldSignature("com.solsabex.freemanga.mvp.comment.CommentPageActivity.mRxBus")
  public static void injectRxBus(CommentPageActivity instance, RxBus rxBus) {
    instance.mRxBus = rxBus;
  }
}
