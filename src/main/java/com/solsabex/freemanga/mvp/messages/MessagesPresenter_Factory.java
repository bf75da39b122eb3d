/*
 * Supplies MessagesPresenter instances for injection: get builds a new presenter on every call,
 * while the factory itself is one shared instance created lazily through the holder class.
 */
package com.solsabex.freemanga.mvp.messages;

import dagger.internal.Factory;

public final class MessagesPresenter_Factory implements Factory<MessagesPresenter> {
  @Override
  public MessagesPresenter get() {
    return newPresenter();
  }

  public static MessagesPresenter_Factory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MessagesPresenter newPresenter() {
    return new MessagesPresenter();
  }

  private static final class InstanceHolder {
    private static final MessagesPresenter_Factory INSTANCE = new MessagesPresenter_Factory();
  }
}
