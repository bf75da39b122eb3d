/*
 * Fetches and updates the user's address through the Retrofit service, passing the stored uid and
 * token with each request. Each call returns immediately when no view is attached. Otherwise it
 * stores getView() in the view field, applies the shared scheduler transformer and ties the
 * request to the view via bindLifecycle. A failed load is reported as showAddress(null) followed
 * by dismissDialog. Every save response goes to onSubmitResult, and stream errors go to onError.
 */
package com.solsabex.freemanga.mvp.myaddress;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.AddressEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddressPresenter extends BasePresenter<AddressContract.View2> implements AddressContract.Presenter {


    private static final String TAG = "EdItPresenter";

    /**
     * Shared by both requests and overwritten on each call. The anonymous observers read this
     * field when results arrive, so they report to the view fetched by the most recent call.
     */
    private AddressContract.View2 view;

    @Inject
    public AddressPresenter() {
    }

    @Override
    public void loadAddress() {

        if (!isViewAttached()) {
            return;
        }
        view = getView();
        RetrofitClient.getService().getAddress(Tools.getUidorNull(),
                Tools.getTokenorNull())
                .compose(RxSchedulers.<ResponseDateT<AddressEntity>>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<AddressEntity>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // Passing null makes showAddress leave the form as it is; dismissDialog
                        // then closes any progress dialog the view shows.
                        view.showAddress(null);
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<AddressEntity> responseDateT) {
                        view.showAddress(responseDateT);
                    }
                });
    }

    @Override
    public void saveAddress(String name, String phone, String address) {

        if (!isViewAttached()) {
            return;
        }
        view = getView();
        RetrofitClient.getService().updateAddress(Tools.getUidorNull(),
                Tools.getTokenorNull(),
                name, phone, address)
                .compose(RxSchedulers.<ResponseDateT>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new Observer<ResponseDateT>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseDateT t) {
                        view.onSubmitResult(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors reach the view as onError with an empty
                        // payload.
                        view.onError("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
