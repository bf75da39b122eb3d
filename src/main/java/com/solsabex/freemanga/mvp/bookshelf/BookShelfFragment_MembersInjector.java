/*
 * Fills a bookshelf fragment's injected fields from two providers. The presenter is set through
 * the base fragment's injector and the CommentService through this class's own static setter. Each
 * time injectMembers runs, it calls get() on both providers.
 */
package com.solsabex.freemanga.mvp.bookshelf;

import com.solsabex.freemanga.base.BaseBookShelfFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class BookShelfFragment_MembersInjector
    implements MembersInjector<BookShelfFragment> {
  private final Provider<BookShelfPresenter> presenterProvider;

  private final Provider<CommentService> rxBusProvider;

  public BookShelfFragment_MembersInjector(
      Provider<BookShelfPresenter> presenterProvider, Provider<CommentService> rxBusProvider) {
    this.presenterProvider = presenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<BookShelfFragment> create(
      Provider<BookShelfPresenter> presenterProvider, Provider<CommentService> rxBusProvider) {
    return new BookShelfFragment_MembersInjector(presenterProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(BookShelfFragment instance) {
    // The presenter field is assigned by the shared base-class injector. The rxBus field is
    // handled here because its signature names BookShelfFragment itself.
    BaseBookShelfFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectRxBus(instance, rxBusProvider.get());
  }

  /**
   * Injects the given dependency into the {@code com.solsabex.freemanga.mvp.bookshelf.BookShelfFragment.mRxBus} field.
   */
  @InjectedFieldSignature("com.solsabex.freemanga.mvp.bookshelf.BookShelfFragment.mRxBus")
  public static void injectRxBus(BookShelfFragment instance, CommentService rxBus) {
    instance.mRxBus = rxBus;
  }
}
