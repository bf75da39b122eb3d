/*
 * Dagger members injector for SearchActivity. It holds three providers, and on injectMembers it
 * takes one instance from each. The presenter is set through BaseActivityMembersInjector, and the
 * two CommentService fields are assigned directly. The bus fields share a type but have separate
 * providers, so they may receive different instances. The static inject methods can also be called
 * on their own.
 */
package com.solsabex.freemanga.mvp.search.main;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;
import com.solsabex.freemanga.mvp.search.fragment.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> fragmentProvider;

  private final Provider<CommentService> busProvider;

  /**
   * Same type as busProvider but a separate provider, which feeds mRxBus.
   */
  private final Provider<CommentService> rxBusProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> fragmentProvider,
      Provider<CommentService> busProvider, Provider<CommentService> rxBusProvider) {
    this.fragmentProvider = fragmentProvider;
    this.busProvider = busProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> fragmentProvider, Provider<CommentService> busProvider,
      Provider<CommentService> rxBusProvider) {
    return new SearchActivity_MembersInjector(fragmentProvider, busProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Order is presenter, then mBus, then mRxBus; each provider's get is called once per
    // injection.
    BaseActivityMembersInjector.injectPresenter(instance, fragmentProvider.get());
    injectMBus(instance, busProvider.get());
    injectMRxBus(instance, rxBusProvider.get());
  }

  /**
   * The annotation names the field this method writes; direct assignment requires that field to be
   * visible from this package.
   */
  @InjectedFieldSignature("com.solsabex.freemanga.mvp.search.main.SearchActivity.mBus")
  public static void injectMBus(SearchActivity instance, CommentService mBus) {
    instance.mBus = mBus;
  }

  @InjectedFieldSignature("com.solsabex.freemanga.mvp.search.main.SearchActivity.mRxBus")
  public static void injectMRxBus(SearchActivity instance, CommentService mRxBus) {
    instance.mRxBus = mRxBus;
  }
}
