/*
 * Fills a HomeComicCategoryFragment's presenter with a CategoryPresenter and its mRxBus field with
 * a CommentService. Each value is taken from its Provider only when injectMembers runs. create is
 * a static shortcut to the constructor, which keeps both Providers for every later injection into
 * any fragment instance passed in.
 */
package com.solsabex.freemanga.mvp.home.channel;

import com.solsabex.freemanga.base.BaseFragmentMembersInjector;
import com.solsabex.freemanga.mvp.category.CategoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import mediation.bus.CommentService;

public final class HomeComicCategoryFragment_MembersInjector implements MembersInjector<HomeComicCategoryFragment> {
    private final Provider<CategoryPresenter> categoryPresenterProvider;

    private final Provider<CommentService> rxBusProvider;

    public HomeComicCategoryFragment_MembersInjector(Provider<CategoryPresenter> categoryPresenterProvider, Provider<CommentService> rxBusProvider) {
        this.categoryPresenterProvider = categoryPresenterProvider;
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<HomeComicCategoryFragment> create(Provider<CategoryPresenter> categoryPresenterProvider, Provider<CommentService> rxBusProvider) {
        return new HomeComicCategoryFragment_MembersInjector(categoryPresenterProvider, rxBusProvider);
    }

    /**
     * Names the fragment field that this static method assigns directly.
     */
    @InjectedFieldSignature("com.solsabex.freemanga.mvp.home.channel.HomeComicCategoryFragment.mRxBus")
    public static void injectRxBus(HomeComicCategoryFragment instance, CommentService rxBus) {
        instance.mRxBus = rxBus;
    }

    @Override
    public void injectMembers(HomeComicCategoryFragment instance) {
        // The presenter is set through the shared base-fragment injector before the bus field is
        // filled, so both are in place once this returns.
        BaseFragmentMembersInjector.injectPresenter(instance, categoryPresenterProvider.get());
        injectRxBus(instance, rxBusProvider.get());
    }
}
