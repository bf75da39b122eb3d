/*
 * Runs the select-photo screen's network requests. Each public method returns at once if no view
 * is attached. Otherwise it stores the view, calls a RetrofitClient service endpoint, applies the
 * shared scheduler transformer and the view's bindLifecycle transformer, and passes the result to
 * the matching view callback. On failure every request only dismisses the view's dialog, and no
 * error text reaches the screen.
 */
package com.solsabex.freemanga.mvp.selectPhoto;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.IconEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;
import io.reactivex.functions.Function;

public class SelectPhotoPresenter extends BasePresenter<SelectPhotoContract.View2> implements SelectPhotoContract.Presenter {

    @Inject
    public SelectPhotoPresenter() {

    }

    /**
     * All three requests share this field and overwrite it on each call. The callbacks read it
     * when a result arrives, not when the request starts.
     */
    private SelectPhotoContract.View2 view;


    @Override
    public void uploadPhoto(RequestBody file) {
        // Without an attached view, getView and bindLifecycle below would have nothing to act on,
        // so the request is dropped silently.
        if (!isViewAttached()) {
            return;
        }
        view = getView();
        RetrofitClient.getService()
            .uploadIcon(file)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle())
            .subscribe(new BaseObserver<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody result) {
                    view.showUploadResult(result);
                }

                @Override
                public void onFailure(Throwable e) {
                    // Upload failure gives no callback beyond closing the dialog, so the view must
                    // not wait for showUploadResult in that case.
                    view.dismissDialog();
                }
            });
    }

    @Override
    public void updatePhoto(String iconId, String uid, String token) {
        if (!isViewAttached()) {
            return;
        }
        view = getView();
        RetrofitClient.getService()
            .updateIconUrl(uid, token, iconId)
            .compose(RxSchedulers.getSchedulerTransformer())
            .compose(view.bindLifecycle())
            .subscribe(new BaseObserver<ResponseDateT>() {
                @Override
                public void onSuccess(ResponseDateT result) {
                    // Passes the whole response wrapper, not only its data, because
                    // showUpdateResult takes an Object.
                    view.showUpdateResult(result);
                }

                @Override
                public void onFailure(Throwable e) {
                    view.dismissDialog();
                }
            });
    }

    @Override
    public void loadIcons() {
        if (!isViewAttached()) {
            return;
        }
        view = getView();
        RetrofitClient.getService()
            .listIcons()
            .compose(RxSchedulers.getSchedulerTransformer())
            .map(new Function<ResponseDateT<List<IconEntity>>, ResponseDateT<List<IconEntity>>>() {
                @Override
                public ResponseDateT<List<IconEntity>> apply(ResponseDateT<List<IconEntity>> listResponseDateT) throws Exception {
                    List<IconEntity> iconEntities = listResponseDateT.getData();
                    for (IconEntity iconEntity : iconEntities) {
                        iconEntity.itemType = 26;
                    }
                    return listResponseDateT;
                }
            })
            .compose(view.bindLifecycle())
            .subscribe(new BaseObserver<ResponseDateT<List<IconEntity>>>() {
                @Override
                public void onFailure(Throwable e) {
                    view.dismissDialog();
                }

                @Override
                public void onSuccess(ResponseDateT<List<IconEntity>> result) {
                    // Only the unwrapped list is handed on; the wrapper's other fields are dropped
                    // here.
                    view.showIcons(result.getData());
                }
            });
    }
}
