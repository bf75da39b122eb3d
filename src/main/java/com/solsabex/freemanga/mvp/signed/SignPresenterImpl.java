/*
 * Issues the two check-in network calls for an attached view and routes each outcome back to it.
 * Each request checks that the view is attached and caches it in a field. It then builds a call
 * from the stored user id and token plus the caller's device id and client info. The call runs
 * through the shared scheduler transformer and the view's lifecycle binding, and BaseObserver's
 * onSuccess or onFailure forwards to the matching view callback.
 */
package com.solsabex.freemanga.mvp.signed;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.SignEntity;
import com.solsabex.freemanga.bean.comic.SignListEntity;
import com.solsabex.freemanga.bean.comic.SignNumEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import javax.inject.Inject;

import io.reactivex.functions.Function;

public class SignPresenterImpl extends BasePresenter<SignContract.SignView> implements SignContract.SignPresenter {

    /**
     * Set anew by each request; both callbacks read this field when they fire, so a later request
     * replaces the view they report to.
     */
    private SignContract.SignView view;

    @Inject
    public SignPresenterImpl() {

    }

    @Override
    public void requestSignList(String deviceId, String clientInfo) {

        // With no attached view the call is never made, so neither callback fires.
        if(! isViewAttached())
            return;

        view = getView();

        RetrofitClient.getService().listSignIns(Tools.getUidorNull(), Tools.getTokenorNull(), deviceId, clientInfo)
                .compose(RxSchedulers.<ResponseDateT<SignListEntity>>getSchedulerTransformer())

                .map(new Function<ResponseDateT<SignListEntity>, ResponseDateT<SignListEntity>>() {
                    @Override
                    public ResponseDateT<SignListEntity> apply(ResponseDateT<SignListEntity> responseDateT) throws Exception {

                        // A null response, null data or null list passes through unchanged and
                        // still reaches onSuccess.
                        if (responseDateT != null && responseDateT.getData() != null && responseDateT.getData().getList() != null){

                            for (SignNumEntity entity :responseDateT.getData().getList()){
                                // Tags each entry with itemType 30 before the view receives the
                                // list.
                                entity.itemType = 30;
                            }
                        }

                        return responseDateT;
                    }
                })

                .compose(view.bindLifecycle())

                .subscribe(new BaseObserver<ResponseDateT<SignListEntity>>() {

                    @Override
                    public void onFailure(final Throwable e) {

                        view.onSignListError();

                    }

                    @Override
                    public void onSuccess(ResponseDateT<SignListEntity> res) {

                        view.onSignListResult(res);

                    }


                });

    }

    @Override
    public void requestSign(String deviceId, String clientInfo) {

        if(! isViewAttached())
            return;

        view = getView();

        RetrofitClient.getService().signIn(Tools.getUidorNull(), Tools.getTokenorNull(), deviceId, clientInfo)
                .compose(RxSchedulers.<ResponseDateT<SignEntity>>getSchedulerTransformer())
                .compose(view.<ResponseDateT<SignEntity>>bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<SignEntity>>() {

                    @Override
                    public void onFailure(final Throwable e) {

                        view.onSignError();

                    }

                    @Override
                    public void onSuccess(ResponseDateT<SignEntity> r) {

                        view.onSignResult(r);

                    }


                });

    }

}
