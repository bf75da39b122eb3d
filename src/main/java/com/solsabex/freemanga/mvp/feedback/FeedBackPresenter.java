/*
 * Submits feedback through the Retrofit service, using the shared scheduler transformer and the
 * view's lifecycle transformer. It then reports the outcome back to the view. A response that
 * passes Tools.isNetSuccess goes to onSubmitSuccess. A failed response or a stream error goes to
 * showMessage, with the response message or the exception message.
 */
package com.solsabex.freemanga.mvp.feedback;

import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.KLog;
import com.solritec.common.client.utils.Tools;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.ContractView> implements FeedBackContract.ContractPresenter {

    private static final String TAG = "DetailPresenter";
    private FeedBackContract.ContractView view;

    @Inject
    public FeedBackPresenter() {
    }

    @Override
    public void submitFeedback(String phoneString, String contactString) {
        // The view is captured when the request starts, and every callback below uses this
        // reference.
        view = getView();
        RetrofitClient.getService()
                .submitFeedback(phoneString, contactString)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new Observer<ResponseDateT>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(ResponseDateT homeList) {
                        // A response failing this check goes to showMessage, which makes the
                        // submit button clickable again.
                        if (Tools.isNetSuccess(homeList)) {
                            view.onSubmitSuccess(homeList);
                        } else {
                            // A null response passes null to showMessage instead of reading a
                            // message from it.
                            view.showMessage(homeList == null ? null : homeList.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e("e=======" + e.getMessage());
                        // Network and parsing errors also end in showMessage, so the button is
                        // restored on these paths as well.
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
