/*
 * Dagger factory for RecRecordPresenterImpl, held as a lazily created singleton through the holder
 * class; the factory is shared, but get and create build a new presenter on every call.
 */
package com.solsabex.freemanga.mvp.vip;

import dagger.internal.Factory;

public final class RecRecordPresenterProvider implements Factory<RecRecordPresenterImpl> {
  private static final class SingletonHolder {
    private static final RecRecordPresenterProvider instance = new RecRecordPresenterProvider();
  }

  public static RecRecordPresenterProvider getInstance(){
        return SingletonHolder.instance;
    }

  public static RecRecordPresenterImpl create() {
    return new RecRecordPresenterImpl();
  }

  @Override
  public RecRecordPresenterImpl get() {
    return create();
  }
}
