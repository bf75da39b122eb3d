/*
 * Supplies WelcomePresenter objects in Dagger Factory form: get and newInstance build a fresh
 * presenter on each call, while getInstance returns one shared factory created lazily by the
 * holder class.
 */
package com.solsabex.freemanga.mvp.welcome;

import dagger.internal.Factory;

public final class WelcomePresenterFactory implements Factory<WelcomePresenter> {
    @Override
    public WelcomePresenter get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final WelcomePresenterFactory INSTANCE = new WelcomePresenterFactory();
    }

    public static WelcomePresenterFactory getInstance() {
        return WelcomePresenterFactory.SingletonHolder.INSTANCE;
    }

    public static WelcomePresenter newInstance() {
        return new WelcomePresenter();
    }
}
