/*
 * Injects LoginByPasswordActivity's dependencies. The constructor only stores the presenter and
 * bus providers. injectMembers then reads each of them once, in that order. The presenter goes
 * through BaseActivityMembersInjector and the bus through the static injectBus. injectBus assigns
 * mBus directly and depends on that field being reachable from this package.
 */
package com.solsabex.freemanga.mvp.login.login;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.login.LoginPresenter;
import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

/**
 * Gives LoginByPasswordActivity its LoginPresenter through the base-activity injector, then its
 * CommentService into mBus.
 */
public final class LoginByPasswordActivity_MembersInjector implements MembersInjector<LoginByPasswordActivity> {
  /**
   * The presenter is supplied lazily. Nothing is requested from this provider until injection
   * time.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<CommentService> busProvider;

  public LoginByPasswordActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<CommentService> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(LoginByPasswordActivity instance) {
    // The presenter is placed before the bus. Neither step reads the other's result, so the order
    // affects only which provider is asked first.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static MembersInjector<LoginByPasswordActivity> create(
      Provider<LoginPresenter> presenterProvider, Provider<CommentService> busProvider) {
    return new LoginByPasswordActivity_MembersInjector(presenterProvider, busProvider);
  }

  /**
   * The annotation records which field of the activity this setter targets. The body is one direct
   * field store.
   */
  @InjectedFieldSignature("com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity.mBus")
  public static void injectBus(LoginByPasswordActivity instance, CommentService bus) {
    instance.mBus = bus;
  }
}
