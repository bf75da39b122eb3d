package com.solsabex.freemanga.mvp.login.login;

import com.solsabex.freemanga.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.account.AccountPresenter;
import mediation.bus.CommentService;
import mediation.x2.i;

/**
 * Gives LoginByPasswordActivity its AccountPresenter through the base-activity injector, then its
 * CommentService into mBus.
 */
public final class LoginByPasswordActivity_MembersInjector implements MembersInjector<LoginByPasswordActivity> {
  private final Provider<AccountPresenter> presenterProvider;

  private final Provider<CommentService> busProvider;

  public LoginByPasswordActivity_MembersInjector(Provider<AccountPresenter> presenterProvider,
      Provider<CommentService> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  /**
   * Each injection calls get() on both providers, so any sharing depends on how they are scoped.
   * The presenter is always set before mBus.
   */
  @Override
  public void injectMembers(LoginByPasswordActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static MembersInjector<LoginByPasswordActivity> create(
      Provider<AccountPresenter> presenterProvider, Provider<CommentService> busProvider) {
    return new LoginByPasswordActivity_MembersInjector(presenterProvider, busProvider);
  }

  @i("com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity.mBus")
  public static void injectBus(LoginByPasswordActivity instance, CommentService bus) {
    instance.mBus = bus;
  }
}
