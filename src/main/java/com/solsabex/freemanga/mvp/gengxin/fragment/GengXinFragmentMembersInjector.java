/*
 * Injects this fragment's dependencies: the presenter through the base fragment's injector, then
 * the CommentService into the bus field. Each injectMembers call takes one value from each
 * provider.
 */
package com.solsabex.freemanga.mvp.gengxin.fragment;

import com.solsabex.freemanga.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import mediation.presenter.GengXinPresenter;
import mediation.bus.CommentService;

public final class GengXinFragmentMembersInjector implements MembersInjector<GengXinFragment> {
  private final Provider<GengXinPresenter> presenterProvider;

  private final Provider<CommentService> busProvider;

  public GengXinFragmentMembersInjector(Provider<GengXinPresenter> presenterProvider,
      Provider<CommentService> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<GengXinFragment> create(Provider<GengXinPresenter> presenterProvider,
      Provider<CommentService> busProvider) {
    return new GengXinFragmentMembersInjector(presenterProvider, busProvider);
  }

  @Override
  public void injectMembers(GengXinFragment instance) {
    // The presenter goes in first through the base class's injector, then the bus.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature(value = "com.solsabex.freemanga.mvp.gengxin.fragment.GengXinFragment.mBus")
  public static void injectBus(GengXinFragment instance, CommentService mBus) {
    instance.bus = mBus;
  }
}
