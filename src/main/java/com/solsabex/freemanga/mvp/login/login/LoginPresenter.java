/*
 * Loads the selectable icon list and submits an icon change for an attached LoginContract view.
 * Each public method returns at once when no view is attached. Otherwise it stores the current
 * view in a shared field and calls the Retrofit service. It applies the project's scheduler
 * transformer and binds the stream to the view's lifecycle. Success results are forwarded to the
 * view, and any failure only dismisses the view's dialog.
 */
package com.solsabex.freemanga.mvp.login.login;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.IconEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.functions.Function;

public class LoginPresenter extends BasePresenter<LoginContract.View2> implements LoginContract.Presenter {

    /**
     * Both callbacks read this field, not a local copy. A later call that reassigns it changes
     * which view an earlier request's callback reaches.
     */
    private LoginContract.View2 view;

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void loadIcons() {
        if (!isViewAttached()) return;
        view = getView();
        RetrofitClient.getService()
                .listIcons()
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<List<IconEntity>>, ResponseDateT<List<IconEntity>>>() {
                    @Override
                    public ResponseDateT<List<IconEntity>> apply(ResponseDateT<List<IconEntity>> response) throws Exception {
                        for (IconEntity iconEntity : response.getData()) {
                            // Every icon in the response is tagged with the same item type before
                            // it reaches the view, so showIcons receives entities that are already
                            // marked.
                            iconEntity.itemType = 26;
                        }
                        return response;
                    }
                })
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<List<IconEntity>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // A failed load shows nothing; it only closes any progress dialog the view
                        // has open.
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<List<IconEntity>> response) {
                        view.showIcons(response.getData());

                    }
                });
    }

    @Override
    public void updateIcon(String iconId, String uid, String token) {
        if (!isViewAttached()) return;
        view = getView();
        // The arguments are handed on in the service's own order, which differs from this method's
        // parameter order.
        RetrofitClient.getService()
                .updateIconUrl(uid, token, iconId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onSuccess(ResponseDateT response) {
                        // The whole response object is handed to the view, which inspects the
                        // result itself.
                        view.showLoginResult(response);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }
                });
    }


}
