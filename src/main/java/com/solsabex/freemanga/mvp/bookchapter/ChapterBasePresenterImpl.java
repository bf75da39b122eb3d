/*
 * Provides an injectable presenter for the empty chapter base contract, adding nothing to the
 * shared base presenter.
 */
package com.solsabex.freemanga.mvp.bookchapter;

import com.solsabex.freemanga.base.BasePresenter;

import javax.inject.Inject;

public class ChapterBasePresenterImpl extends BasePresenter<ChapterBaseContract.View2>
        implements ChapterBaseContract.Presenter  {
    @Inject
    public ChapterBasePresenterImpl() {
        super();
    }
}
