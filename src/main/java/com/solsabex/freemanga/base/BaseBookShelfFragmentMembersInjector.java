/*
 * Puts a presenter into a BaseBookShelfFragment. The Provider given to create() or to the
 * constructor is held, and every injectMembers() call asks it for a presenter and assigns it with
 * injectPresenter().
 */
package com.solsabex.freemanga.base;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseBookShelfFragmentMembersInjector<T1 extends MvpContract.Presenter>  implements MembersInjector<BaseBookShelfFragment<T1>> {
  private final Provider<T1> provider;
  public BaseBookShelfFragmentMembersInjector(Provider<T1> provider) {
    this.provider = provider;
  }
  public static <T1 extends MvpContract.Presenter>
  MembersInjector<BaseBookShelfFragment<T1>> create(
      Provider<T1> provider) {
    return new BaseBookShelfFragmentMembersInjector<T1>(provider);
  }

  @dagger.internal.InjectedFieldSignature("com.solsabex.freemanga.base.BaseBookShelfFragment.presenter")
  public static <T1 extends MvpContract.Presenter> void injectPresenter(
      BaseBookShelfFragment<T1> instance, T1 presenter) {
    instance.presenter = presenter;
  }
  @Override
  public void injectMembers(BaseBookShelfFragment<T1> instance) {
      // get() is called anew on each injection, so the provider alone decides whether repeated
      // injections share one presenter.
      injectPresenter(instance, provider.get());
  }
}
