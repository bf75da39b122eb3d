/*
 * Supplies ComicChapterPresenter objects to Dagger. One factory object lives in a holder class
 * that loads on the first getInstance call, and every get call returns a new presenter with no
 * state shared between them.
 */
package com.solsabex.freemanga.mvp.bookchapter;

public final class ComicChapterPresenter_Factory implements dagger.internal.Factory<ComicChapterPresenter> {
    public static ComicChapterPresenter_Factory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ComicChapterPresenter newInstance() {
        return new ComicChapterPresenter();
    }

    @Override
    public ComicChapterPresenter get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ComicChapterPresenter_Factory INSTANCE = new ComicChapterPresenter_Factory();
    }
}
