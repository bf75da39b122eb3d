/*
 * Sends the preview screen's network requests and passes each result to the view. Every method
 * reads getView into one shared field, builds a request, moves it onto the RxSchedulers
 * transformer, ties it to the view's lifecycle and subscribes. The callbacks read that field when
 * they fire, so they reach whichever view the latest call fetched.
 */
package com.solsabex.freemanga.mvp.preview;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.PreviewComicChapterEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import com.trello.rxlifecycle3.android.FragmentEvent;

public class PreviewPresenterImpl extends BasePresenter<PreviewContract.PreviewView> implements PreviewContract.PreviewPresenter {
    private PreviewContract.PreviewView view;

    @Inject
    public PreviewPresenterImpl() {
    }


    @Override
    public void addToBookcase(String imei, String comicId, String uid) {
        view=getView();
        // The API takes uid, imei, token and comicId in that order, which differs from this
        // method's parameters, and the token may be null. Response data goes to showComicInfo,
        // while a failure only dismisses the dialog.
        RetrofitClient.createService(ComicApi.class)
                .addToBookcase(uid, imei, Tools.getTokenorNull(), comicId)
                .compose(RxSchedulers.<ResponseDateT>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {

                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT t) {
                        view.showComicInfo(t.getData());
                    }
                });
    }

    @Override
    public void removeFromBookcase(String imei,  String comicId, String uid) {
        view=getView();
        // Uses the same argument order as addToBookcase, but on success the data goes to
        // showComicList instead of showComicInfo.
        RetrofitClient.createService(ComicApi.class)
                .removeBookcaseItem(uid, imei,Tools.getTokenorNull(), comicId)
                .compose(RxSchedulers.<ResponseDateT>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>(){
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT t) {
                        view.showComicList(t.getData());
                    }
                });

    }

    @Override
    public void markLastRead(String chapterId, String imei) {
        // Returns without any request when no view is attached.
        if (!isViewAttached()) return;
        view=getView();
        // The uid and token come from Tools, not from the caller. Both outcomes are ignored, so a
        // failed mark leaves the view unchanged.
        RetrofitClient.createService(ComicApi.class)
                .markLastRead(Tools.getUidorNull(), Tools.getTokenorNull(),imei,  chapterId)
                .compose(RxSchedulers.<ResponseDateT>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ResponseDateT t) {
                        t.getData();
                    }

                });
    }

    @Override
    public void loadChapterPreview(String imei, String chapterId, String uid) {
        if (!isViewAttached()) return;
        view=getView();
        // Uses the shared service instead of createService and binds until the fragment's DESTROY
        // event instead of bindLifecycle. A failure shows the load error state.
        RetrofitClient.getService().getChapterPreview(chapterId, uid, imei, Tools.getTokenorNull())
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<ResponseDateT<PreviewComicChapterEntity>>() {
                        @Override
                        public void onFailure(Throwable e) {
                            view.showLoadError();
                        }

                        @Override
                        public void onSuccess(ResponseDateT<PreviewComicChapterEntity> t) {
                            view.showChapterPreview(t.getData());

                        }
                    });
    }
}
