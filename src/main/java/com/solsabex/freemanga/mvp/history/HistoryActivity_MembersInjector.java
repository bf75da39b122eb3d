/*
 * Injects the presenter and event bus into HistoryActivity. injectMembers sets the presenter
 * through BaseActivityMembersInjector first, then sets mRxBus through injectRxBus. A fresh value
 * is taken from each Provider on every injection.
 */
package com.solsabex.freemanga.mvp.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryCfPresenter> presenterProvider;

  private final Provider<CommentService> rxBusProvider;

  public HistoryActivity_MembersInjector(
      Provider<HistoryCfPresenter> presenterProvider,
      Provider<CommentService> rxBusProvider) {
    this.presenterProvider = presenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<HistoryCfPresenter> presenterProvider,
      Provider<CommentService> rxBusProvider) {
    return new HistoryActivity_MembersInjector(presenterProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  @InjectedFieldSignature("com.solsabex.freemanga.mvp.history.HistoryActivity.mRxBus")
  public static void injectRxBus(HistoryActivity instance, CommentService mRxBus) {
    instance.mRxBus = mRxBus;
  }
}
