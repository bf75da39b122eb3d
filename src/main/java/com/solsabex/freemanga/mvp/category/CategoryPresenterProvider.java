/*
 * Supplies CategoryPresenter objects to dependency injection: getInstance returns one shared
 * provider created lazily through the nested holder class, while every get call builds a fresh
 * presenter.
 */
package com.solsabex.freemanga.mvp.category;

import dagger.internal.Factory;

public final class CategoryPresenterProvider implements Factory<CategoryPresenter> {

	private static final class Holder {
		/**
		 * The JVM initialises this field only when Holder is first used, so creation is lazy and
		 * thread-safe.
		 */
		private static final CategoryPresenterProvider INSTANCE = new CategoryPresenterProvider();

	}

	public static CategoryPresenterProvider getInstance() {
		return Holder.INSTANCE;
	}

	/** Creates a presenter instance. */
	public static CategoryPresenter createPresenter() {

		return new CategoryPresenter();
	}

	@Override
	public CategoryPresenter get() {

		return createPresenter();
  }
}
