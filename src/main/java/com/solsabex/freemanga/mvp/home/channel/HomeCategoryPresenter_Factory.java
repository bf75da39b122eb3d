/*
 * A Dagger Factory that builds a new HomeCategoryPresenter through its no-argument constructor on
 * every get() call. The factory itself is one shared instance.
 */
package com.solsabex.freemanga.mvp.home.channel;

import dagger.internal.Factory;

public final class HomeCategoryPresenter_Factory implements Factory<HomeCategoryPresenter> {
    /**
     * The holder class is loaded only on the first create() call, which is when INSTANCE gets
     * built.
     */
    private static final class SingletonHolder {
        private final static HomeCategoryPresenter_Factory INSTANCE =
                new HomeCategoryPresenter_Factory();
    }

    public static HomeCategoryPresenter_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static HomeCategoryPresenter newInstance() {
        return new HomeCategoryPresenter();
    }

    @Override
    public HomeCategoryPresenter get() {
        return newInstance();
    }
}
