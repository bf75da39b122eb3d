/*
 * Sends the log-off request for the current user and passes the reply to the attached view. The
 * uid and token come from Tools and may be null. The request runs through the shared scheduler
 * transformer and then the view's lifecycle binding.
 */
package com.solsabex.freemanga.mvp.logoff;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import javax.inject.Inject;

public class LogOffPresenter extends BasePresenter<LogOffContract.LogOffViewContract> implements LogOffContract.LogOffPresenterContract {

    private LogOffContract.LogOffViewContract view;

    @Inject
    public LogOffPresenter() {

    }


    @Override
    public void submitLogOff(String reason) {
        // With no attached view there is nowhere to report a result, so no request is sent.
        if (!isViewAttached()) {
            return;
        }
        view = getView();
        RetrofitClient.getService()
                .logout(Tools.getUidorNull(), Tools.getTokenorNull(), reason)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.onLogOffResult(null);
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT t) {
                        view.onLogOffResult(t);
                    }
                });

    }
}
