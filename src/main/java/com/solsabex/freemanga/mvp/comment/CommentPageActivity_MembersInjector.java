/*
 * Fills CommentPageActivity's injectable members for Dagger. injectMembers draws one value from
 * each provider, passes the presenter to BaseActivityMembersInjector, then stores the comment bus
 * in mRxBus. create builds an injector from the two providers, and injectRxBus sets that single
 * field on its own.
 */
package com.solsabex.freemanga.mvp.comment;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import mediation.bus.CommentService;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

public final class CommentPageActivity_MembersInjector implements MembersInjector<CommentPageActivity> {
  private final Provider<CommentPagePresenter> presenterProvider;

  private final Provider<CommentService> rxBusProvider;

  public CommentPageActivity_MembersInjector(
      Provider<CommentPagePresenter> presenterProvider,
      Provider<CommentService> rxBusProvider) {
    this.presenterProvider = presenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<CommentPageActivity> create(
      Provider<CommentPagePresenter> presenterProvider,
      Provider<CommentService> rxBusProvider) {
    return new CommentPageActivity_MembersInjector(presenterProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(CommentPageActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  @InjectedFieldSignature("com.solsabex.freemanga.mvp.comment.CommentPageActivity.mRxBus")
  public static void injectRxBus(CommentPageActivity instance, CommentService rxBus) {
    // Writes mRxBus directly, the field named in the annotation above.
    instance.mRxBus = rxBus;
  }
}
