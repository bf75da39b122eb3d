/*
 * Fills a HomeChannelActivity's presenter and mRxBus members from two Providers. Each value is
 * requested from its Provider only when injectMembers runs, so every injection gets whatever the
 * Provider supplies at that moment.
 */
package com.solsabex.freemanga.mvp.home.channel;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import mediation.bus.CommentService;

public final class HomeChannelActivity_MembersInjector implements MembersInjector<HomeChannelActivity> {
    private final Provider<HomeCategoryPresenter> presenterProvider;

    private final Provider<CommentService> rxBusProvider;

    public HomeChannelActivity_MembersInjector(Provider<HomeCategoryPresenter> presenterProvider, Provider<CommentService> rxBusProvider) {
        this.presenterProvider = presenterProvider;
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<HomeChannelActivity> create(Provider<HomeCategoryPresenter> presenterProvider, Provider<CommentService> rxBusProvider) {
        return new HomeChannelActivity_MembersInjector(presenterProvider, rxBusProvider);
    }

    /**
     * Names the activity field that this static method writes directly.
     */
    @InjectedFieldSignature("com.solsabex.freemanga.mvp.home.channel.HomeChannelActivity.mRxBus")
    public static void injectRxBus(HomeChannelActivity instance, CommentService rxBus) {
        instance.mRxBus = rxBus;
    }

    @Override
    public void injectMembers(HomeChannelActivity instance) {
        // The presenter goes through the shared base-activity injector rather than being assigned
        // here, and it is set before the bus.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
        injectRxBus(instance, rxBusProvider.get());
    }
}
