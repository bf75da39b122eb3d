/*
 * Fetches the rank channel list for an id and hands it to the attached view. loadChannels needs a
 * view attached at call time. The request runs through the shared scheduler transformer and the
 * view's lifecycle transformer, then reports data through showChannels and failure through
 * dismissDialog.
 */
package com.solsabex.freemanga.mvp.rank;

import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.GengXinChannelModel;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;

import java.util.List;

import javax.inject.Inject;

import mediation.bus.CommentService;
import io.reactivex.disposables.Disposable;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Observer;

public class RankPresenter extends BasePresenter<RankContract.View2> implements RankContract.Presenter {
    private CommentService bus;

    @Inject
    public RankPresenter(CommentService bus) {
        this.bus = bus;
    }

    private RankContract.View2 view;


    @Override
    public void loadChannels(String id) {
        // With no view attached nothing is requested, so an early call produces no callback at
        // all.
        if (!isViewAttached())
            return;
        // The view is captured here and used by the callbacks later, when the response arrives.
        view = getView();
        // bindUntilEvent(DESTROY) ends the stream when the fragment is destroyed, so a late
        // response does not reach a destroyed view.
        RetrofitClient.getService().listTopIndex(id)
                .compose(RxSchedulers.<ResponseDateT<List<GengXinChannelModel>>>getSchedulerTransformer())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<ResponseDateT<List<GengXinChannelModel>>>() {
                    @Override
                    public void onNext(ResponseDateT<List<GengXinChannelModel>> baseBean) {
                        // getData() is passed on as it is; a null or empty list makes the rank
                        // fragment show its no-network panel.
                        view.showChannels(baseBean.getData());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error itself is not passed on; dismissDialog is the only signal, and
                        // the rank fragment turns it into the retry panel.
                        view.dismissDialog();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }


}
