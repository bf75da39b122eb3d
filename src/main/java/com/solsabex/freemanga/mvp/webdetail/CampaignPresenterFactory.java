/*
 * Builds WebDetailPresenter objects in Dagger Factory form: every get call makes a fresh presenter
 * through newInstance, and getInstance returns one shared factory, created lazily when the holder
 * class first loads.
 */
package com.solsabex.freemanga.mvp.webdetail;

import dagger.internal.Factory;

public final class CampaignPresenterFactory implements Factory<WebDetailPresenter> {
    @Override
    public WebDetailPresenter get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final CampaignPresenterFactory INSTANCE = new CampaignPresenterFactory();
    }

    public static CampaignPresenterFactory getInstance() {
        return CampaignPresenterFactory.SingletonHolder.INSTANCE;
    }

    public static WebDetailPresenter newInstance() {
        return new WebDetailPresenter();
    }
}
