/*
 * Injects a presenter into a BaseMuliteStateActivity. The Provider is stored at construction, and
 * injectMembers() takes one presenter from it per call and writes it to the protected presenter
 * field through injectPresenter(); the write compiles because both classes share a package.
 */
package com.solsabex.freemanga.base;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseMuliteStateActivityMembersInjector<T1 extends MvpContract.Presenter>  implements MembersInjector<BaseMuliteStateActivity<T1>> {
  private final Provider<T1> provider;
  public BaseMuliteStateActivityMembersInjector(Provider<T1> provider) {
    this.provider = provider;
  }
  public static <T1 extends MvpContract.Presenter>
  MembersInjector<BaseMuliteStateActivity<T1>> create(
      Provider<T1> provider) {
    return new BaseMuliteStateActivityMembersInjector<T1>(provider);
  }

  @dagger.internal.InjectedFieldSignature("com.solsabex.freemanga.base.BaseMuliteStateActivity.presenter")
  public static <T1 extends MvpContract.Presenter> void injectPresenter(
      BaseMuliteStateActivity<T1> instance, T1 presenter) {
    instance.presenter = presenter;
  }
  @Override
  public void injectMembers(BaseMuliteStateActivity<T1> instance) {
      injectPresenter(instance, provider.get());
  }
}
