/*
 * Fetches one page from ComicApi.listVipHistory for the current user and hands the records to the
 * view. The request carries the uid, token, page number as text and an empty final argument. The
 * type string is never sent; it only decides locally whether the result replaces or extends the
 * view's list.
 */
package com.solsabex.freemanga.mvp.vip;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.RecRecordEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class RecRecordPresenterImpl extends BasePresenter<RecRecordContract.RecRecordView> implements RecRecordContract.RecRecordPresenter {

    /**
     * Taken from getView on each loadRecords call and used by that request's callbacks.
     */
    private RecRecordContract.RecRecordView view;

    @Inject
    public RecRecordPresenterImpl() {
    }

    @Override
    public void loadRecords(final String type, int page) {
        view = getView();
        RetrofitClient.createService(ComicApi.class)
                .listVipHistory(Tools.getUidorNull(), Tools.getTokenorNull(),page+"","")
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<List<RecRecordEntity>>, ResponseDateT<List<RecRecordEntity>>>() {
                    @Override
                    public ResponseDateT<List<RecRecordEntity>> apply(ResponseDateT<List<RecRecordEntity>> listResponseDateT) throws Exception {
                        // Gives every record in the page the same fixed itemType before it reaches
                        // the view.
                        for (RecRecordEntity recRecordEntity :listResponseDateT.getData()) {
                            recRecordEntity.itemType = 0x1c;
                        }
                        return listResponseDateT;
                    }
                })
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<List<RecRecordEntity>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request only dismisses the view's dialog; neither record
                        // callback runs.
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<List<RecRecordEntity>> data) {
                        // Only "up" appends; "down", "default" and any other value replace the
                        // list.
                        if (!type.equals("up")) {
                            view.showRecords(data.getData());
                        } else {
                            view.appendRecords(data.getData());
                        }
                    }
                });
    }
}
