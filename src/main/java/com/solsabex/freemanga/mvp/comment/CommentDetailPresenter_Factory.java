/*
 * Supplies CommentDetailPresenter instances for Dagger: create hands out one shared factory, held
 * in a nested class so it is built on first use, while get and newInstance build a new presenter
 * on every call.
 */
package com.solsabex.freemanga.mvp.comment;

import dagger.internal.Factory;

public final class CommentDetailPresenter_Factory implements Factory<CommentDetailPresenter> {
  @Override
  public CommentDetailPresenter get() {
    return newInstance();
  }

  public static CommentDetailPresenter_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CommentDetailPresenter newInstance() {
    return new CommentDetailPresenter();
  }

  private static final class SingletonHolder {
    private static final CommentDetailPresenter_Factory INSTANCE = new CommentDetailPresenter_Factory();
  }
}
