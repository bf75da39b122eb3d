/*
 * Gives Dagger CommentPagePresenter instances: create returns one shared factory, built by the
 * holder class on first access, and get or newInstance construct a fresh presenter each time.
 */
package com.solsabex.freemanga.mvp.comment;

import dagger.internal.Factory;

public final class CommentPagePresenter_Factory implements Factory<CommentPagePresenter> {
  @Override
  public CommentPagePresenter get() {
    return newInstance();
  }

  public static CommentPagePresenter_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CommentPagePresenter newInstance() {
    return new CommentPagePresenter();
  }

  private static final class SingletonHolder {
    private static final CommentPagePresenter_Factory INSTANCE = new CommentPagePresenter_Factory();
  }
}
