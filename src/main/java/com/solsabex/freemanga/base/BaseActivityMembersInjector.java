/*
 * Fills the presenter field of a BaseActivity. create() wraps a Provider, and injectMembers()
 * takes one presenter from it and stores it through the static injectPresenter(). That method
 * writes the field directly and can also be called with a presenter already in hand.
 */
package com.solsabex.freemanga.base;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseActivityMembersInjector<T1 extends MvpContract.Presenter>  implements MembersInjector<BaseActivity<T1>> {
  private final Provider<T1> provider;
  public BaseActivityMembersInjector(Provider<T1> provider) {
    this.provider = provider;
  }
  public static <T1 extends MvpContract.Presenter>
  MembersInjector<BaseActivity<T1>> create(
      Provider<T1> provider) {
    return new BaseActivityMembersInjector<T1>(provider);
  }

  @dagger.internal.InjectedFieldSignature("com.solsabex.freemanga.base.BaseActivity.presenter")
  public static <T1 extends MvpContract.Presenter> void injectPresenter(
      BaseActivity<T1> instance, T1 presenter) {
    instance.presenter = presenter;
  }
  @Override
  public void injectMembers(BaseActivity<T1> instance) {
      injectPresenter(instance, provider.get());
  }
}
