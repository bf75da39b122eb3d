/*
 * Supplies presenters for injection. create returns one shared factory, held in a nested class
 * that the JVM initializes on first use, while get and newInstance build a new presenter on every
 * call.
 */
package com.solsabex.freemanga.mvp.gengxin.channel;

import dagger.internal.Factory;

public final class GengXinChannelPresenter_Factory implements Factory<GengXinChannelPresenter> {
    public static GengXinChannelPresenter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GengXinChannelPresenter newInstance() {
        return new GengXinChannelPresenter();
    }

    @Override
    public GengXinChannelPresenter get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final GengXinChannelPresenter_Factory INSTANCE = new GengXinChannelPresenter_Factory();
    }
}
