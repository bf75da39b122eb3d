/*
 * Sends the main screen's network requests through ComicApi and reports to the MainContract view.
 * Each request runs on RxSchedulers' schedulers and is tied to the view's lifecycle; getView() is
 * read into a shared field at call time, and success callbacks call that view. fetchActStatus
 * stores the activity status in application extras under act_key for showNewHandCoupon, and
 * updateToken passes the refresh response to onTokenUpdated.
 */
package com.solsabex.freemanga.mvp.main;

import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.bean.UpdateTokenEntity;
import com.solritec.common.client.utils.Tools;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import com.trello.rxlifecycle3.android.ActivityEvent;

public class MainPresenter extends BasePresenter<MainContract.View2>
        implements MainContract.Presenter {

    private static final String TAG = "PersonalPresenter";


    /**
     * Shared by all three requests and overwritten by each call, so a callback uses whichever view
     * was fetched last.
     */
    private MainContract.View2 view;

    @Inject
    public MainPresenter() {}


    /**
     * Sends the device token with the user id or null; both success and failure are ignored, and
     * the request is bound until DESTROY.
     */
    public void requestUserInfo(String deviceToken) {
        view = getView();
        RetrofitClient.createService(ComicApi.class)
                .updateDeviceToken(deviceToken, Tools.getUidorNull())
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onSuccess(ResponseDateT data) {

                    }

                    @Override
                    public void onFailure(Throwable t) {
                       
                    }
                });
    }

    @Override
    public void fetchActStatus(String terminal) {
        view = getView();

        RetrofitClient.createService(ComicApi.class)
                .fetchCouponStatus(terminal)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<ActStatus>>() {
                    @Override
                    public void onSuccess(ResponseDateT<ActStatus> data) {
                        // The extras are cleared before the put, so act_key is the only entry;
                        // with null data the old extras stay and showNewHandCoupon still runs on
                        // them. A failure never reaches the view.
                        if (data.getData() != null) {
                            NEWSApplication.getInstance().getExtras().clear();
                            NEWSApplication.getInstance().getExtras().put("act_key", data.getData());
                        }
                        view.showNewHandCoupon();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }


    @Override
    public void updateToken(String uid, String access_token, String refresh_token) {
        // No request without an attached view; fetchActStatus has no such check.
        if (!isViewAttached()) {
            return;
        }
        view = getView();

        RetrofitClient.createService(ComicApi.class)
                .refreshToken(uid, access_token, refresh_token)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<UpdateTokenEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<UpdateTokenEntity> data) {
                        view.onTokenUpdated(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }
}
