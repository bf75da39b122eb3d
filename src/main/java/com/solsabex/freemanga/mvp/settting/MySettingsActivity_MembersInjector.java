/*
 * Injects MySettingsActivity's presenter and event bus for Dagger. injectMembers takes one value
 * from each stored provider, hands the presenter to the base-activity injector and writes the bus
 * into mBus.
 */
package com.solsabex.freemanga.mvp.settting;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class MySettingsActivity_MembersInjector implements MembersInjector<MySettingsActivity> {
  /**
   * This is typed as the concrete SettingsPresenter rather than the contract interface, so the
   * binding must supply that class.
   */
  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<CommentService> busProvider;

  public MySettingsActivity_MembersInjector(Provider<SettingsPresenter> presenterProvider, Provider<CommentService> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<MySettingsActivity> create(Provider<SettingsPresenter> presenterProvider, Provider<CommentService> busProvider) {
    return new MySettingsActivity_MembersInjector(presenterProvider, busProvider);
  }

  @Override
  public void injectMembers(MySettingsActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectMBus(instance, busProvider.get());
  }

  /**
   * The annotation ties this setter to the activity's mBus field, which it assigns directly.
   */
  @InjectedFieldSignature("com.solsabex.freemanga.mvp.settting.MySettingsActivity.mBus")
  public static void injectMBus(MySettingsActivity instance, CommentService bus) {
    instance.mBus = bus;
  }
}
