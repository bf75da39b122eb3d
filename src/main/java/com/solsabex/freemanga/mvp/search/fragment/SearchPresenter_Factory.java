/*
 * Supplies SearchPresenter instances. getInstance returns one shared factory held in a lazily
 * loaded holder class, while get and newInstance build a new presenter on every call, with no
 * caching.
 */
package com.solsabex.freemanga.mvp.search.fragment;

import dagger.internal.Factory;

public final class SearchPresenter_Factory implements 
    Factory<SearchPresenter> {
    public static SearchPresenter_Factory getInstance() {
        return SearchPresenter_Factory.SingletonHolder.INSTANCE;
    }

    public static SearchPresenter newInstance() {
        return new SearchPresenter();
    }

    @Override
    public SearchPresenter get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final SearchPresenter_Factory INSTANCE = new SearchPresenter_Factory();
    }
}
