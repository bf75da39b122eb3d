/*
 * Dagger factory for BookDetailPresenter: create() hands out one shared factory, while every get()
 * builds a new presenter.
 */
package com.solsabex.freemanga.mvp.bookDetail;

import dagger.internal.Factory;

public final class BookDetailPresenterFactory implements Factory<BookDetailPresenter> {
    /**
     * The holder class defers building the shared factory until create() first runs.
     */
    private static final class SingletonHolder {
        private static final BookDetailPresenterFactory INSTANCE = new BookDetailPresenterFactory();
    }

    public static BookDetailPresenterFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static BookDetailPresenter newInstance() {
        return new BookDetailPresenter();
    }

    @Override
    public BookDetailPresenter get() {
        return newInstance();
    }
}
