/*
 * Builds RankChannelPresenter instances for injection. One shared factory is returned by create,
 * yet every get call constructs a new presenter.
 */
package com.solsabex.freemanga.mvp.rank.channel;

import dagger.internal.Factory;

public final class RankChannelPresenter_Factory implements Factory<RankChannelPresenter> {
  public static RankChannelPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RankChannelPresenter newInstance() {
    return new RankChannelPresenter();
  }

  @Override
  public RankChannelPresenter get() {
    return newInstance();
  }

  /**
   * The holder class creates the factory on first use of create, relying on class initialization.
   */
  private static final class InstanceHolder {
    private static final RankChannelPresenter_Factory INSTANCE = new RankChannelPresenter_Factory();
  }
}
