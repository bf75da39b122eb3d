/*
 * Fetches opening ads for the welcome view. requestAds stores the attached view, calls
 * ComicApi.getOpenAds, and applies the RxSchedulers transformer and the view's lifecycle binding.
 * It then reports back: data from a successful response goes to showAds, and a failure dismisses
 * the view's dialog.
 */
package com.solsabex.freemanga.mvp.welcome;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.AdsEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;

import javax.inject.Inject;

import mediation.comic.ComicApi;

public class WelcomePresenter extends BasePresenter<WelcomeContract.View2> implements WelcomeContract.Presenter {
    private static final String TAG = "WelcomePresenter";

    private WelcomeContract.View2 view;

    @Inject
    public WelcomePresenter() {
    }

    @Override
    public void requestAds(String from) {
        view = getView();
        // getView must return an attached view here, because it is dereferenced at once for
        // bindLifecycle; from is passed unchanged as the only request parameter.
        RetrofitClient.createService(ComicApi.class)
                .getOpenAds(from)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<AdsEntity>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<AdsEntity> responseDateT) {
                        // The response's data is handed over without a null check.
                        view.showAds(responseDateT.getData());
                    }
                });

    }

    @Override
    public void handleShare(String type,String url) {

    }

}
