/*
 * Settings presenter that runs two network requests and pushes their results to the attached view.
 * Each method caches the current view and builds the request through RetrofitClient. It then
 * applies the RxSchedulers transformer, ties the request to the view's lifecycle and reports
 * through a BaseObserver. An update check is skipped when no view is attached and stays silent on
 * failure, while the status load reports failure through showError.
 */
package com.solsabex.freemanga.mvp.settting;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.bean.UpdateInfoEntity;

import javax.inject.Inject;

import mediation.comic.ComicApi;

public class SettingsPresenter extends BasePresenter<SettingsContract.View2> implements SettingsContract.Presenter {
    @Inject
    public SettingsPresenter() {

    }
    /**
     * The view is captured when a request starts and read by that request's callbacks.
     */
    private SettingsContract.View2 view;

    @Override
    public void checkUpdate(String buildName) {
        if (!isViewAttached()) return;
        this.view = getView();
        RetrofitClient.getService().checkAppUpdate(buildName)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<UpdateInfoEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<UpdateInfoEntity> t) {
                        // A response with null data shows nothing; only non-null update info
                        // reaches the view.
                        if (t.getData() != null) {
                            view.showUpdateInfo(t.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    @Override
    public void loadActStatus(String uid) {
        // There is no isViewAttached check here, so callers invoke this only while a view is
        // attached, or getView's result is dereferenced as is.
        this.view = getView();
        RetrofitClient.createService(ComicApi.class).getCouponStatus(uid)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<ActStatus>>() {
                    @Override
                    public void onSuccess(ResponseDateT<ActStatus> t) {
                        // Data is passed on even when it is null, which leaves that case to the
                        // view.
                        view.showActStatus(t.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showError();
                    }
                });
    }
}
