/*
 * Sends nickname, sex and signature changes to the server and reports each outcome back to the
 * edit screen. Every update reads the current view into a shared field, builds its request from
 * RetrofitClient's service, applies the project's scheduler transformer and then the view's
 * lifecycle binding, and subscribes. A reply that passes Tools.isNetSuccess triggers the matching
 * success callback. A rejected reply shows its message, and a transport error shows the exception
 * message, both through showToast.
 */
package com.solsabex.freemanga.mvp.editpage;

import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EditPresenter extends BasePresenter<EditContract.View2> implements EditContract.Presenter  {
    private static final String TAG = "EdItPresenter";
    /**
     * Reassigned by each update and read again inside the callbacks, so every callback uses the
     * view stored by the most recent update call.
     */
    private EditContract.View2 view;
    @Inject
    public EditPresenter() {
    }

    @Override
    public void updateNick(String uid, String token, String nick) {
        view = getView();
        // getView must return a view here, since bindLifecycle is called on it directly while the
        // request is built.
        RetrofitClient.getService()
                .updateNickname(uid, token,nick)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new Observer<ResponseDateT>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseDateT data) {
                        // A reply rejected by Tools.isNetSuccess shows the server's message.
                        if (Tools.isNetSuccess(data)) {
                            view.onNickUpdated(data);
                        } else {
                            view.showToast(data == null ? null : data.getMsg());
                        }
                    }

                    // An error is shown as a toast; the local change already made by the activity
                    // stays.
                    @Override
                    public void onError(Throwable e) {
                        view.showToast(e.getMessage());
                     }

                    @Override
                    public void onComplete() {
                     }
                });
    }

    @Override
    public void updateSex(String uid, String token, String sex) {
        view = getView();
        RetrofitClient.getService().updateSex(uid,token,sex)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new Observer<ResponseDateT>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseDateT data) {
                        if (Tools.isNetSuccess(data)) {
                            view.onSexUpdated(data);
                        } else {
                            // A null reply reaches showToast as a null message rather than
                            // throwing.
                            view.showToast(data == null ? null : data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateSignature(String uid, String token, String signature) {
       // Same flow as updateNick, using the signature request and onSignatureUpdated.
       view= getView();
        RetrofitClient.getService()
                .updateSignature(uid,token,signature)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new Observer<ResponseDateT>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseDateT data) {
                        if (Tools.isNetSuccess(data)) {
                            view.onSignatureUpdated(data);
                        } else {
                            view.showToast(data == null ? null : data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
