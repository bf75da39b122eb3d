/*
 * Implements the web-detail contract. Each of the three calls only stores the view returned by
 * getView in the view field; none makes a request or calls back into the view.
 */
package com.solsabex.freemanga.mvp.webdetail;

import com.solsabex.freemanga.base.BasePresenter;

import javax.inject.Inject;

public class WebDetailPresenter extends BasePresenter<WebDetailContract.View2> implements WebDetailContract.Presenter {
    private static final String TAG = "ActPresenter";
    private WebDetailContract.View2 view;


    @Inject
    public WebDetailPresenter() {
    }

    @Override
    public void loadDetail(String campaignId, String price, String packageName) {
        view = getView();

    }


    @Override
    public void updateStatus(String campaignId, String price, String packageName) {
        view = getView();

    }

    @Override
    public void reportEvent(String campaignId, String eventId, String detail) {
        view = getView();

    }


}
