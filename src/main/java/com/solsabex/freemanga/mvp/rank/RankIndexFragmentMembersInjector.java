/*
 * Fills RankIndexFragment's injected fields. injectMembers takes a presenter and a CommentService
 * from its two providers, then assigns the presenter through the base fragment's injector and sets
 * mBus directly. create and the constructor only store the providers, so nothing is fetched until
 * injectMembers runs.
 */
package com.solsabex.freemanga.mvp.rank;

import com.solsabex.freemanga.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class RankIndexFragmentMembersInjector implements MembersInjector<RankIndexFragment> {
    private final Provider<RankPresenter> presenterProvider;
    private final Provider<CommentService> busProvider;

    public RankIndexFragmentMembersInjector(Provider<RankPresenter> presenterProvider, Provider<CommentService> busProvider) {
        this.presenterProvider = presenterProvider;
        this.busProvider = busProvider;
    }

    public static MembersInjector<RankIndexFragment> create(Provider<RankPresenter> presenterProvider, Provider<CommentService> busProvider) {
        return new RankIndexFragmentMembersInjector(presenterProvider, busProvider);
    }

    /**
     * {@link RankIndexFragment#mBus} 的字段注入实现
     */
    @InjectedFieldSignature("com.solsabex.freemanga.mvp.rank.RankIndexFragment.mBus")
    public static void injectBus(RankIndexFragment instance, CommentService bus) {
        instance.mBus = bus;
    }

    /**
     * 向 {@link RankIndexFragment} 注入 presenter 与 mBus
     */
    @Override
    public void injectMembers(RankIndexFragment instance) {
        // The providers are queried on each injectMembers call, so each fragment gets whatever
        // instance its provider returns at that moment; the presenter is set before mBus.
        BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        injectBus(instance, busProvider.get());
    }

}
