/*
 * Fills the activity's injected members from two providers: the presenter through
 * BaseActivityMembersInjector and the CommentService field directly. injectMembers asks each
 * provider once per call, so whether instances are shared across activities depends on the
 * providers' scopes.
 */
package com.solsabex.freemanga.mvp.messages;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class MessagesActivity_MembersInjector implements MembersInjector<MessagesActivity> {
  private final Provider<MessagesPresenter> presenterProvider;

  private final Provider<CommentService> mRxBusProvider;

  public MessagesActivity_MembersInjector(Provider<MessagesPresenter> presenterProvider,
      Provider<CommentService> mRxBusProvider) {
    this.presenterProvider = presenterProvider;
    this.mRxBusProvider = mRxBusProvider;
  }

  public static MembersInjector<MessagesActivity> create(
      Provider<MessagesPresenter> presenterProvider, Provider<CommentService> mRxBusProvider) {
    return new MessagesActivity_MembersInjector(presenterProvider, mRxBusProvider);}

  @Override
  public void injectMembers(MessagesActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectMRxBus(instance, mRxBusProvider.get());
  }

  @InjectedFieldSignature("com.solsabex.freemanga.mvp.messages.MessagesActivity.mRxBus")
  public static void injectMRxBus(MessagesActivity instance, CommentService mRxBus) {
    instance.mRxBus = mRxBus;
  }
}
