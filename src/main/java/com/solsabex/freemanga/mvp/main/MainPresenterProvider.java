/*
 * Supplies MainPresenter objects to Dagger through one shared provider. The provider is created
 * lazily by a holder class, and get() builds a new presenter on every call through
 * createPresenter().
 */
package com.solsabex.freemanga.mvp.main;

import dagger.internal.Factory;

public final class MainPresenterProvider implements Factory<MainPresenter> {

    /**
     * The JVM initializes this holder only when INSTANCE is first read, so getInstance creates the
     * provider once and without locking.
     */
    private static final class SingletonHolder {
        private static final MainPresenterProvider INSTANCE = new MainPresenterProvider();
    }

    public static MainPresenterProvider getInstance() {
        return MainPresenterProvider.SingletonHolder.INSTANCE;
    }

    public static MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public MainPresenter get() {
        return createPresenter();
    }
}
