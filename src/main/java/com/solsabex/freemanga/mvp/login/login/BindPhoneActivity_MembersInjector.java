/*
 * Fills the two injected members of BindPhoneActivity from two providers kept since construction.
 * Neither provider is asked for a value until injectMembers runs. The presenter goes in first,
 * then the bus. The static injectBus writes the activity's mBus field directly, so code in the
 * same package can call it on its own.
 */
package com.solsabex.freemanga.mvp.login.login;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.login.LoginPresenter;
import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

/**
 * Gives BindPhoneActivity its LoginPresenter through the base-activity injector, then its
 * CommentService into mBus.
 */
public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<CommentService> busProvider;

  public BindPhoneActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<CommentService> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    // The presenter field is set by the shared BaseActivityMembersInjector helper, not by this
    // class.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * A static factory that has the same effect as the constructor and returns a new injector on
   * each call.
   */
  public static MembersInjector<BindPhoneActivity> create(Provider<LoginPresenter> presenterProvider,
      Provider<CommentService> busProvider) {
    return new BindPhoneActivity_MembersInjector(presenterProvider, busProvider);
  }

  /**
   * The annotation names the exact field this setter fills.
   */
  @InjectedFieldSignature("com.solsabex.freemanga.mvp.login.login.BindPhoneActivity.mBus")
  public static void injectBus(BindPhoneActivity instance, CommentService bus) {
    instance.mBus = bus;
  }
}
