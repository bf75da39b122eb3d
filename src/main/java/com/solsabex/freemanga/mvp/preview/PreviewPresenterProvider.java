/*
 * Supplies PreviewPresenterImpl instances to Dagger. The holder class creates one provider on the
 * first getInstance call, and every get or create call builds a new presenter.
 */
package com.solsabex.freemanga.mvp.preview;

import dagger.internal.Factory;

public final class PreviewPresenterProvider implements Factory<PreviewPresenterImpl> {

    private static final class SingletonHolder {
        private static final PreviewPresenterProvider instance = new PreviewPresenterProvider();
    }

    public static PreviewPresenterProvider getInstance(){
        return PreviewPresenterProvider.SingletonHolder.instance;
    }

    @Override
    public PreviewPresenterImpl get() {
        return create();
    }

    public static PreviewPresenterImpl create() {
        return new PreviewPresenterImpl();
    }
}
