/*
 * Injects RegisterActivity's LoginPresenter and CommentService from two providers stored by the
 * constructor. injectMembers reads each provider once at the time it is called. It sets the
 * presenter through the shared base-activity helper, then the bus through injectBus. injectBus
 * stores into mBus, the field RegisterActivity declares with @Inject.
 */
package com.solsabex.freemanga.mvp.login.login;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.login.LoginPresenter;
import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

/**
 * Gives RegisterActivity its LoginPresenter through the base-activity injector and its
 * CommentService into mBus. RegisterActivity calls this from initDagger().
 */
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  /**
   * The presenter comes from this provider during each injection, not at construction time.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<CommentService> busProvider;

  public RegisterActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<CommentService> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * This matches the constructor. It returns a new injector on each call.
   */
  public static MembersInjector<RegisterActivity> create(Provider<LoginPresenter> presenterProvider,
      Provider<CommentService> busProvider) {
    return new RegisterActivity_MembersInjector(presenterProvider, busProvider);
  }

  /**
   * injectBus is static, so the bus can be assigned to an existing activity without building an
   * injector.
   */
  @InjectedFieldSignature("com.solsabex.freemanga.mvp.login.login.RegisterActivity.mBus")
  public static void injectBus(RegisterActivity instance, CommentService bus) {
    instance.mBus = bus;
  }
}
