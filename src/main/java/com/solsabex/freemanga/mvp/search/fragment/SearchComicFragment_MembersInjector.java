/*
 * Fills a SearchComicFragment's injected fields from three providers. injectMembers first hands
 * the presenter to the shared base-fragment injector, then sets mBus and mRxBus through the static
 * injectMBus and injectMRxBus helpers. Each provider is asked for a value once per injectMembers
 * call, so whether the fragment gets shared or fresh objects depends on the providers' own
 * scoping.
 */
package com.solsabex.freemanga.mvp.search.fragment;

import com.solsabex.freemanga.base.BaseFragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class SearchComicFragment_MembersInjector implements MembersInjector<SearchComicFragment> {
    private final Provider<SearchPresenter> presenterProvider;

    /**
     * mBus and mRxBus share the type CommentService, so the two providers are told apart only by
     * constructor position; swapping the arguments would silently swap the fields.
     */
    private final Provider<CommentService> mBusProvider;

    private final Provider<CommentService> mRxBusProvider;

    public SearchComicFragment_MembersInjector(Provider<SearchPresenter> presenterProvider,
                                               Provider<CommentService> mBusProvider,
                                               Provider<CommentService> mRxBusProvider) {
        this.presenterProvider = presenterProvider;
        this.mBusProvider = mBusProvider;
        this.mRxBusProvider = mRxBusProvider;
    }

    public static MembersInjector<SearchComicFragment> create(Provider<SearchPresenter> presenterProvider,
                                                              Provider<CommentService> mBusProvider,
                                                              Provider<CommentService> mRxBusProvider) {
        return new SearchComicFragment_MembersInjector(presenterProvider, mBusProvider, mRxBusProvider);
    }

    @InjectedFieldSignature("com.solsabex.freemanga.mvp.search.fragment.SearchComicFragment.mBus")
    public static void injectMBus(SearchComicFragment instance, CommentService mBus) {
        instance.mBus = mBus;
    }

    @InjectedFieldSignature("com.solsabex.freemanga.mvp.search.fragment.SearchComicFragment.mRxBus")
    public static void injectMRxBus(SearchComicFragment instance, CommentService mRxBus) {
        instance.mRxBus = mRxBus;
    }

    @Override
    public void injectMembers(SearchComicFragment instance) {
        // The presenter is set through BaseFragmentMembersInjector rather than by a helper in this
        // class, and it is set before the two bus fields.
        BaseFragmentMembersInjector.injectPresenter(instance, this.presenterProvider.get());
        injectMBus(instance, this.mBusProvider.get());
        injectMRxBus(instance, this.mRxBusProvider.get());
    }
}
