/*
 * Dagger Factory that builds a new HistoryCfPresenter on every get(). create() always returns one
 * shared factory, held in a nested holder class so that it is built on first use.
 */
package com.solsabex.freemanga.mvp.history;

import dagger.internal.Factory;

public final class HistoryPresenterFactory implements Factory<HistoryCfPresenter> {
    @Override public HistoryCfPresenter get() {
        return provideInstance();
    }

    public static HistoryCfPresenter provideInstance() {
        return new HistoryCfPresenter();
    }

    public static HistoryPresenterFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initialises this holder only when create() first touches INSTANCE, which makes the
     * singleton lazy without any locking.
     */
    private static final class InstanceHolder {
        private static final HistoryPresenterFactory INSTANCE = new HistoryPresenterFactory();
    }
}
