package com.solsabex.freemanga.mvp.login.login;

import com.solsabex.freemanga.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.account.AccountPresenter;
import mediation.bus.CommentService;
import mediation.x2.i;

/**
 * Gives ForgetPasswordActivity its AccountPresenter through the base-activity injector, then its
 * CommentService into mBus.
 */
public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<AccountPresenter> presenterProvider;

  private final Provider<CommentService> busProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<AccountPresenter> presenterProvider,
      Provider<CommentService> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  /**
   * Each injection calls get() on both providers, so any sharing depends on how they are scoped.
   * The presenter is always set before mBus.
   */
  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<AccountPresenter> presenterProvider, Provider<CommentService> busProvider) {
    return new ForgetPasswordActivity_MembersInjector(presenterProvider, busProvider);
  }

  @i("com.solsabex.freemanga.mvp.login.login.ForgetPasswordActivity.mBus")
  public static void injectBus(ForgetPasswordActivity instance, CommentService bus) {
    instance.mBus = bus;
  }
}
