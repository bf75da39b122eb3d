/*
 * Supplies BookShelfPresenter instances for injection. One shared factory, held in a lazily loaded
 * holder class, builds a new presenter through the no-argument constructor on every get().
 */
package com.solsabex.freemanga.mvp.bookshelf;

import dagger.internal.Factory;

public final class BookShelfPresenter_Factory implements Factory<BookShelfPresenter> {
  @Override
  public BookShelfPresenter get() {
    return newBookShelfPresenter();
  }

  public static BookShelfPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BookShelfPresenter newBookShelfPresenter() {
    return new BookShelfPresenter();
  }

  private static final class InstanceHolder {
    private static final BookShelfPresenter_Factory INSTANCE = new BookShelfPresenter_Factory();
  }
}
