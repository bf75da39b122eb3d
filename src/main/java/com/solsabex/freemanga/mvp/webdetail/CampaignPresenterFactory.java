package com.solsabex.freemanga.mvp.webdetail;

import mediation.x2.g;

/**
 * Hands out a new WebDetailPresenter on every get(). Only the factory itself is shared.
 */
public final class CampaignPresenterFactory implements g<WebDetailPresenter> {
    @Override
    public WebDetailPresenter get() {
        return newInstance();
    }

    /**
     * The holder class delays creating the shared instance until getInstance() first runs. Class
     * loading makes this thread-safe.
     */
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
