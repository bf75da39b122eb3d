/*
 * Fills the injected members of a HomeDetailFragment from two providers. The presenter goes in
 * through BaseFragmentMembersInjector.injectPresenter. The CommentService is written straight into
 * the fragment's mRxBus field.
 */
package com.solsabex.freemanga.mvp.home;

import com.solsabex.freemanga.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class HomeDetailFragment_MembersInjector implements MembersInjector<HomeDetailFragment> {
    private final Provider<HomePresenter> presenterProvider;
    private final Provider<CommentService> rxBusProvider;

    public HomeDetailFragment_MembersInjector(Provider<HomePresenter> presenterProvider, Provider<CommentService> rxBusProvider) {
        this.presenterProvider = presenterProvider;
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<HomeDetailFragment> create(Provider<HomePresenter> presenterProvider, Provider<CommentService> rxBusProvider) {
        return new HomeDetailFragment_MembersInjector(presenterProvider, rxBusProvider);
    }

    @Override
    public void injectMembers(HomeDetailFragment instance) {
        // get() is called on each provider every time, so the provider's scope decides whether the
        // fragment gets a shared instance or a new one.
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        injectRxBus(instance, rxBusProvider.get());
    }

    @InjectedFieldSignature("com.solsabex.freemanga.mvp.home.HomeDetailFragment.mRxBus")
    public static void injectRxBus(HomeDetailFragment instance, CommentService rxBus) {
        // This is a direct field write, so mRxBus must stay visible to this package.
        instance.mRxBus = rxBus;
    }
}
