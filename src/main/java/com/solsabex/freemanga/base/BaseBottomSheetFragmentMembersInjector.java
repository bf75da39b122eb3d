/*
 * Sets the presenter of a BaseBottomSheetFragment from a held Provider. injectMembers() calls
 * get() once per injection and hands the result to injectPresenter(), which assigns the field
 * without a null check, so a null from the provider is stored as is.
 */
package com.solsabex.freemanga.base;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseBottomSheetFragmentMembersInjector<T1 extends MvpContract.Presenter>  implements MembersInjector<BaseBottomSheetFragment<T1>> {
  private final Provider<T1> provider;
  public BaseBottomSheetFragmentMembersInjector(Provider<T1> provider) {
    this.provider = provider;
  }
  public static <T1 extends MvpContract.Presenter>
  MembersInjector<BaseBottomSheetFragment<T1>> create(
      Provider<T1> provider) {
    return new BaseBottomSheetFragmentMembersInjector<T1>(provider);
  }

  @dagger.internal.InjectedFieldSignature("com.solsabex.freemanga.base.BaseBottomSheetFragment.presenter")
  public static <T1 extends MvpContract.Presenter> void injectPresenter(
      BaseBottomSheetFragment<T1> instance, T1 presenter) {
    instance.presenter = presenter;
  }
  @Override
  public void injectMembers(BaseBottomSheetFragment<T1> instance) {
      injectPresenter(instance, provider.get());
  }
}
