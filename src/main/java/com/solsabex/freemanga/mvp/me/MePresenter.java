/*
 * Drives the me screen from remote calls: loading the user's info, checking for an app update and
 * loading a page of the history list. Each method returns at once when no view is attached.
 * Otherwise it stores the view in a shared field, builds a request, passes it through the
 * RxSchedulers transformer and the view's bindLifecycle transformer, and subscribes a BaseObserver
 * whose success path hands the response data to a show method on the view. MePresenter_Factory
 * builds instances through the no-argument constructor.
 */
package com.solsabex.freemanga.mvp.me;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.UserInfoEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.bean.UpdateInfoEntity;
import com.solritec.common.client.utils.Tools;

import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

/**
 * 我的
 */

public class MePresenter extends BasePresenter<MeContract.View2> implements MeContract.Presenter {
    /**
     * Written at the start of every request and read later by the callbacks, so a callback from an
     * earlier request reports to whichever view the latest call stored.
     */
    private MeContract.View2 view;

    @Inject
    public MePresenter() {
    }

    /**
     * Not part of MeContract.Presenter; the id and token come from Tools and are passed on as
     * returned, null included.
     */
    public void loadUserInfo() {
        if (!isViewAttached()) { return; }
        view = getView();
        RetrofitClient.createService(ComicApi.class).getUserInfo(Tools.getUidorNull(), Tools.getTokenorNull()).compose(RxSchedulers.<ResponseDateT<UserInfoEntity>>getSchedulerTransformer()).compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT<UserInfoEntity>>() {
            @Override
            public void onFailure(Throwable e) {
                // Failure only dismisses the dialog; no error reaches the view.
                view.dismissDialog();
            }

            @Override
            public void onSuccess(ResponseDateT<UserInfoEntity> response) {
                view.showUserInfo(response.getData());
            }
        });
    }

    @Override
    public void checkUpdate(String versionName) {
        if (!isViewAttached()) { return; }
        view = getView();
        RetrofitClient.getService().checkAppUpdate(versionName).compose(RxSchedulers.<ResponseDateT<UpdateInfoEntity>>getSchedulerTransformer()).compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT<UpdateInfoEntity>>() {
            @Override
            public void onSuccess(ResponseDateT<UpdateInfoEntity> response) {
                // A response without data is dropped, so showUpdateInfo never receives null.
                if(response.getData() != null)
                    view.showUpdateInfo(response.getData());
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }


    @Override
    public void loadBookList(String uid,String imei,String token, String keyword,final int page) {
        if (!isViewAttached()) { return; }
        view = getView();
        // page is sent as text, so page 3 becomes "3".
        RetrofitClient.createService(ComicApi.class).listHistory(uid,imei,token,""+page, "").compose(RxSchedulers.<ResponseDateT<List<BookListModel>>>getSchedulerTransformer())
                .map(new Function<ResponseDateT<List<BookListModel>>, ResponseDateT<List<BookListModel>>>() {
                    // Runs before the lifecycle transformer and the observer, so showBookList gets
                    // items already tagged.
                    @Override
                    public ResponseDateT<List<BookListModel>> apply(ResponseDateT<List<BookListModel>> tResponseDateT) throws Exception {
                        // mark every entry as a list-layout item
                        for (BookListModel bookListModel : tResponseDateT.getData()) {
                            bookListModel.itemType = 10;
                        }

                        return tResponseDateT;
                    }
                }).compose(view.bindLifecycle()).subscribe(new BaseObserver<ResponseDateT<List<BookListModel>>>() {
            @Override
            public void onFailure(Throwable e) {
                view.dismissDialog();
            }

            @Override
            public void onSuccess(ResponseDateT<List<BookListModel>> response) {
                view.showBookList(response.getData());
            }
        });
    }

}
