/*
 * Fills a fragment's injected members from two providers. injectMembers fetches a presenter and
 * hands it to BaseFragmentMembersInjector.injectPresenter, then fetches a CommentService and
 * stores it in mRxBus. Every call pulls fresh values from the providers, and create just wraps the
 * constructor.
 */
package com.solsabex.freemanga.mvp.gengxin.channel;

import com.solsabex.freemanga.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;

public final class GengXinChannelFragment_MembersInjector implements MembersInjector<GengXinChannelFragment> {
    private final Provider<GengXinChannelPresenter> presenterProvider;
    private final Provider<mediation.bus.CommentService> rxBusProvider;

    public GengXinChannelFragment_MembersInjector(Provider<GengXinChannelPresenter> provider, Provider<mediation.bus.CommentService> provider3) {
        this.presenterProvider = provider;
        this.rxBusProvider = provider3;
    }

    public static MembersInjector<GengXinChannelFragment> create(Provider<GengXinChannelPresenter> provider, Provider<mediation.bus.CommentService> provider2) {
        return new GengXinChannelFragment_MembersInjector(provider, provider2);
    }

    /**
     * Can be used on its own to set only the mRxBus field named in the signature annotation.
     */
    @InjectedFieldSignature(value = "com.solsabex.freemanga.mvp.gengxin.channel.GengXinChannelFragment.mRxBus")
    public static void injectRxBus(GengXinChannelFragment fragment, mediation.bus.CommentService service) {
        fragment.mRxBus = service;
    }

    @Override
    public void injectMembers(GengXinChannelFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, this.presenterProvider.get());
        injectRxBus(instance, this.rxBusProvider.get());
    }
}
