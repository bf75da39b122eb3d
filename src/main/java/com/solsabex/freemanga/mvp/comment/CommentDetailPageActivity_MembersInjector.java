/*
 * Fills CommentDetailPageActivity's injectable members for Dagger. Each injectMembers call takes
 * one value from each provider, hands the presenter to BaseActivityMembersInjector and stores the
 * comment bus in the activity's mRxBus field. The static create and injectRxBus methods let a
 * component build the injector or set that one field directly.
 */
package com.solsabex.freemanga.mvp.comment;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import mediation.bus.CommentService;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

public final class CommentDetailPageActivity_MembersInjector implements MembersInjector<CommentDetailPageActivity> {
  private final Provider<CommentDetailPresenter> presenterProvider;

  private final Provider<CommentService> rxBusProvider;

  public CommentDetailPageActivity_MembersInjector(
      Provider<CommentDetailPresenter> presenterProvider,
      Provider<CommentService> rxBusProvider) {
    this.presenterProvider = presenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<CommentDetailPageActivity> create(
      Provider<CommentDetailPresenter> presenterProvider,
      Provider<CommentService> rxBusProvider) {
    return new CommentDetailPageActivity_MembersInjector(presenterProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(CommentDetailPageActivity instance) {
    // The presenter goes in first, then the bus, and each provider's get() runs once per
    // injection.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  @InjectedFieldSignature("com.solsabex.freemanga.mvp.comment.CommentDetailPageActivity.mRxBus")
  public static void injectRxBus(CommentDetailPageActivity instance, CommentService rxBus) {
    instance.mRxBus = rxBus;
  }
}
