/*
 * Each public method returns at once if no view is attached. Otherwise it captures the view, runs
 * one Retrofit call on the schedulers from RxSchedulers, and binds that call to the view's
 * lifecycle. The status load hands its data to showAdFree; the upload goes out as a multipart
 * form, and its raw body is parsed by hand. Failures and refusals end in dismissDialog, so the
 * view can restore its controls.
 */
package com.solsabex.freemanga.mvp.adFree;

import com.google.gson.Gson;
import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.AdFreeEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Reads the user's ad-free status (comic/haoping/get) and sends the ad-free request
 * (comic/haoping/upload).
 */
public class AdFreePresenterImpl extends BasePresenter<AdFreePresenterImpl.View> {

    public interface View extends MvpContract.View2 {
        void showAdFree(AdFreeEntity entity);

        void onUploaded();
    }

    @Inject
    public AdFreePresenterImpl() {
    }

    public void loadAdFree(String uid, String imei, String token) {
        if (!isViewAttached()) return;
        // Captured once, so the callbacks use the view that was attached when the call started.
        final View view = getView();
        RetrofitClient.getService().getAdFree(uid, imei, token)
                .compose(RxSchedulers.<ResponseDateT<AdFreeEntity>>getSchedulerTransformer())
                .compose(view.<ResponseDateT<AdFreeEntity>>bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<AdFreeEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<AdFreeEntity> response) {
                        // getData may be null; showAdFree ignores a null entity.
                        view.showAdFree(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Network errors show no message; dismissDialog only lets the view reset.
                        view.dismissDialog();
                    }
                });
    }

    public void uploadAdFree(String uid, String imei, String token) {
        if (!isViewAttached()) return;
        final View view = getView();
        // Null ids are sent as empty strings, so all three fields are always present in the form.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userid", uid == null ? "" : uid)
                .addFormDataPart("imei", imei == null ? "" : imei)
                .addFormDataPart("token", token == null ? "" : token)
                .build();
        RetrofitClient.getService().uploadAdFree(body)
                .compose(RxSchedulers.<ResponseBody>getSchedulerTransformer())
                .compose(view.<ResponseBody>bindLifecycle())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // The answer is read as ResponseDateT: a refusal (say, no account or
                        // device to credit) is shown as the server words it.
                        ResponseDateT answer;
                        try {
                            // string() reads the body once; any read or JSON error leaves answer
                            // null.
                            answer = new Gson().fromJson(responseBody.string(), ResponseDateT.class);
                        } catch (Exception e) {
                            answer = null;
                        }
                        // Only code "200" counts as success. A body with code "500", or text that
                        // isn't JSON, goes to the else branch.
                        if (answer != null && "200".equals(answer.getCode())) {
                            view.onUploaded();
                        } else {
                            // With a null answer, the toast gets null as its text.
                            view.showToast(answer == null ? null : answer.getMsg());
                            view.dismissDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Transport errors skip the toast and only reset the view.
                        view.dismissDialog();
                    }
                });
    }
}
