package com.solsabex.freemanga.mvp.login.login;

import com.solsabex.freemanga.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.account.AccountPresenter;
import mediation.bus.CommentService;
import mediation.x2.i;

/**
 * Gives BindPhoneActivity its AccountPresenter through the base-activity injector, then its
 * CommentService into mBus.
 */
public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<AccountPresenter> presenterProvider;

  private final Provider<CommentService> busProvider;

  public BindPhoneActivity_MembersInjector(Provider<AccountPresenter> presenterProvider,
      Provider<CommentService> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  /**
   * Each injection calls get() on both providers. Whether the instances are shared depends on how
   * the providers are scoped. The presenter is always set before mBus.
   */
  @Override
  public void injectMembers(BindPhoneActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static MembersInjector<BindPhoneActivity> create(Provider<AccountPresenter> presenterProvider,
      Provider<CommentService> busProvider) {
    return new BindPhoneActivity_MembersInjector(presenterProvider, busProvider);
  }

  @i("com.solsabex.freemanga.mvp.login.login.BindPhoneActivity.mBus")
  public static void injectBus(BindPhoneActivity instance, CommentService bus) {
    instance.mBus = bus;
  }
}
