/*
 * Supplies ComicRecommentPresenter objects to dependency injection: getInstance returns one shared
 * provider held in a lazily loaded holder class, while every get call builds a new presenter.
 */
package com.solsabex.freemanga.mvp.comicRecomment;

import dagger.internal.Factory;

public final class ComicRecommentPresenterProvider implements Factory<ComicRecommentPresenter> {

	private static final class Holder {
		private static final ComicRecommentPresenterProvider INSTANCE = new ComicRecommentPresenterProvider();

	}

	public static ComicRecommentPresenterProvider getInstance() {
		return Holder.INSTANCE;
	}

	/** Creates a presenter instance. */
	public static ComicRecommentPresenter createPresenter() {

		return new ComicRecommentPresenter();
	}

	@Override
	public ComicRecommentPresenter get() {

		return createPresenter();
  }
}
