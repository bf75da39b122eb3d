/*
 * Builds RankPresenter instances for Dagger. get() pulls a CommentService from the stored provider
 * and passes it to the constructor through newInstance, so each get() call yields a new presenter.
 */
package com.solsabex.freemanga.mvp.rank;

import javax.inject.Provider;

import mediation.bus.CommentService;
import dagger.internal.Factory;

public final class RankPresenterFactory implements Factory<RankPresenter> {
    private final Provider<CommentService> dataManagerProvider;

    public RankPresenterFactory(Provider<CommentService> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static RankPresenterFactory create(Provider<CommentService> dataManagerProvider) {
        return new RankPresenterFactory(dataManagerProvider);
    }

    public static RankPresenter newInstance(CommentService dataManager) {
        return new RankPresenter(dataManager);
    }

    @Override
    public RankPresenter get() {
        return newInstance(dataManagerProvider.get());
    }

}
