/*
 * Injects ForgetPasswordActivity's LoginPresenter and CommentService from providers stored by the
 * constructor. Values are drawn only when injectMembers is called. The presenter is set first,
 * through the base-activity helper. The bus is set second, by assigning the activity's
 * package-visible mBus field in injectBus.
 */
package com.solsabex.freemanga.mvp.login.login;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.login.LoginPresenter;
import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

/**
 * Gives ForgetPasswordActivity its LoginPresenter through the base-activity injector, then its
 * CommentService into mBus.
 */
public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  /**
   * Each injectMembers call asks this provider again, so the injector never caches a presenter
   * itself.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<CommentService> busProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<CommentService> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * This does the same as the public constructor. Each call makes a separate injector around the
   * same two providers.
   */
  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<LoginPresenter> presenterProvider, Provider<CommentService> busProvider) {
    return new ForgetPasswordActivity_MembersInjector(presenterProvider, busProvider);
  }

  /**
   * This can be called alone to replace only the bus. It leaves the presenter untouched.
   */
  @InjectedFieldSignature("com.solsabex.freemanga.mvp.login.login.ForgetPasswordActivity.mBus")
  public static void injectBus(ForgetPasswordActivity instance, CommentService bus) {
    instance.mBus = bus;
  }
}
