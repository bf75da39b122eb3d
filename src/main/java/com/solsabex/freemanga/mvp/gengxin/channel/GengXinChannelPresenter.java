/*
 * Turns each view request into a ComicApi call that carries the user id and token from Tools,
 * applies the shared scheduler transformer and ties the subscription to the view's lifecycle. List
 * responses are rewritten before delivery: every book gets item type 7 and a placeholder row is
 * spliced in after every five books. Type "up" then appends the page, and any other type replaces
 * the list. Like results are forwarded as a coupon reward only when they carry data; unlike
 * results and like failures are ignored.
 */
package com.solsabex.freemanga.mvp.gengxin.channel;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.CouponRewardEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class GengXinChannelPresenter extends BasePresenter<GengXinChannelContract.View2> implements GengXinChannelContract.Presenter {

    private static final String TAG = "GengXinChannelPresenter";
    /**
     * Reset from getView() by every request. Callbacks read it when they fire, so they reach the
     * view from the most recent request.
     */
    private GengXinChannelContract.View2 view;

    @Inject
    public GengXinChannelPresenter() {
    }

    @Override
    public void loadBookList(String imei, String newsId, String type, int pageNo) {
        this.view = getView();
        RetrofitClient.createService(ComicApi.class)
                .listDayBooks(Tools.getUidorNull(), imei, Tools.getTokenorNull(), newsId, "" + pageNo, "")
                .compose(RxSchedulers.<ResponseDateT<List<BookListModel>>>getSchedulerTransformer())
                .map(new Function<ResponseDateT<List<BookListModel>>, ResponseDateT<List<BookListModel>>>() {
                    @Override
                    public ResponseDateT<List<BookListModel>> apply(ResponseDateT<List<BookListModel>> beans) throws Exception {
                        List<BookListModel> list = beans.getData();

                        // size stays at the original book count while placeholders are inserted,
                        // so it bounds every insertion position.
                        int size = beans.getData().size();
                        int adOffset = 0;
                        for (int i = 0; i < size; ++i) {
                            list.get(i).itemType = 7;
                        }

                        // 每隔5条插入一个广告位
                        for (int i = 0; (adOffset + i) < size; ++i) {
                            // Each pass builds a fresh placeholder (item type 32), even when it
                            // ends up not inserted.
                            BookListModel model = new BookListModel();
                            model.setItemType(32);
                            model.setAdType(-1);
                            model.setMidAd(6);
                            adOffset += 5;
                            // With 12 books, the first pass inserts at 5 and the second at 11,
                            // five books further on because the first placeholder shifted the
                            // rest. The third pass stops because 10 + 2 is not below 12, which
                            // leaves 14 rows. With exactly 5 books nothing is inserted, and with 6
                            // one row lands between the fifth and sixth.
                            if (adOffset + i < size) {
                                list.add(adOffset + i, model);
                            }
                        }
                        return beans;
                    }
                })
                .compose(view.<ResponseDateT<List<BookListModel>>>bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<List<BookListModel>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only closes the view's pull indicators.
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<List<BookListModel>> beans) {
                        // "up" means load more, while "default" and "down" both replace the list.
                        if (!type.equals("up")) {
                            view.showBookList(beans.getData());
                        } else {
                            view.appendBookList(beans.getData());
                        }
                    }

                });
    }


    @Override
    public void unloveComic(String imei, String comicId) {
        // Both outcomes of the unlike request are ignored.
        this.view = getView();
        RetrofitClient.createService(ComicApi.class)
                .unloveComic(Tools.getUidorNull(), imei, "" + Tools.getTokenorNull(), "" + comicId)
                .compose(RxSchedulers.<ResponseDateT>getSchedulerTransformer())
                .compose(view.<ResponseDateT>bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(ResponseDateT data) {
                    }
                });
    }

    @Override
    public void loveComic(String imei, String comicId) {
        this.view = getView();
        RetrofitClient.createService(ComicApi.class)
                .loveComic(Tools.getUidorNull(), imei, "" + Tools.getTokenorNull(), "" + comicId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<CouponRewardEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<CouponRewardEntity> data) {
                        // Null data means there is no reward, and nothing is shown.
                        if (data.getData() != null) {
                            view.showCouponReward(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
