/*
 * Dagger factory that returns a new AddressPresenter on every get(). A single shared factory
 * instance is exposed through getInstance.
 */
package com.solsabex.freemanga.mvp.myaddress;

import dagger.internal.Factory;

/**
 * Provides new {@link AddressPresenter} instances for injection.
 */
public final class AddressPresenterFactory implements Factory<AddressPresenter> {
    @Override
    public AddressPresenter get() {
        return create();
    }

    /**
     * The holder class is initialised only on the first getInstance call, which creates the shared
     * factory lazily under the JVM's thread-safe class-initialisation rules.
     */
    private static final class InstanceHolder {
        private static final AddressPresenterFactory instance = new AddressPresenterFactory();
    }

    public static AddressPresenterFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static AddressPresenter create() {
        return new AddressPresenter();
    }
}
