/*
 * Dagger factory that builds a new FeedBackPresenter on every get(), served from one shared
 * factory instance.
 */
package com.solsabex.freemanga.mvp.feedback;

import dagger.internal.Factory;

public final class FeedBackPresenterFactory implements Factory<FeedBackPresenter> {

    public static FeedBackPresenterFactory getInstance() {
        // The holder class is loaded on the first call, so every caller receives the same factory.
        return SingletonHolder.INSTANCE;
    }

    public static FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public FeedBackPresenter get() {
        return createPresenter();
    }

    private static final class SingletonHolder {
        private static final FeedBackPresenterFactory INSTANCE = new FeedBackPresenterFactory();
    }
}
