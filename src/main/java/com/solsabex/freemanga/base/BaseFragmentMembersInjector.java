/*
 * Injects the presenter of a BaseFragment. The Provider is kept from construction, and each
 * injectMembers() call assigns provider.get() to the fragment's presenter field through
 * injectPresenter().
 */
package com.solsabex.freemanga.base;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseFragmentMembersInjector<T1 extends MvpContract.Presenter>  implements MembersInjector<BaseFragment<T1>> {
  private final Provider<T1> provider;
  public BaseFragmentMembersInjector(Provider<T1> provider) {
    this.provider = provider;
  }
  public static <T1 extends MvpContract.Presenter>
  MembersInjector<BaseFragment<T1>> create(
      Provider<T1> provider) {
    return new BaseFragmentMembersInjector<T1>(provider);
  }

  /**
   * Static, so a caller that already holds a presenter can set the field without a provider.
   */
  @dagger.internal.InjectedFieldSignature("com.solsabex.freemanga.base.BaseFragment.presenter")
  public static <T1 extends MvpContract.Presenter> void injectPresenter(
      BaseFragment<T1> instance, T1 presenter) {
    instance.presenter = presenter;
  }
  @Override
  public void injectMembers(BaseFragment<T1> instance) {
      injectPresenter(instance, provider.get());
  }
}
