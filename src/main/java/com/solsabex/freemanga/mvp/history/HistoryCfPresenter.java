/*
 * Fetches and deletes reading-history entries through the ComicApi service and passes the results
 * to the attached HistoryContract.View2. Each public method first checks that a view is attached
 * and caches it in the view field. It then builds one Rx chain: create the service, apply the
 * scheduler transformer, bind to the view's lifecycle, and subscribe with a BaseObserver that
 * calls back into the view. A failure only dismisses the view's dialog, while a success routes the
 * payload to a view method.
 */
package com.solsabex.freemanga.mvp.history;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class HistoryCfPresenter extends BasePresenter<HistoryContract.View2> implements HistoryContract.Presenter {
    private final static String TAG = "HistoryCfPresenter";
    /**
     * Reassigned on every request, so the callbacks talk to the view that was attached when the
     * request started.
     */
    private HistoryContract.View2 view;
    @Inject
    public HistoryCfPresenter() {

    }

    @Override
    public void loadBookList(String uid, String imei, final String token, final String refreshType, int page) {
        // With no bound view the method returns quietly and no request is sent.
        if (!isViewAttached())//连接判空,是否绑定
            return;
        view = getView();
                // The page is sent as a string, for example 3 becomes "3", and "21" is sent as the
                // fixed last argument on every call.
                RetrofitClient.createService(ComicApi.class)
                        .listHistory(uid, imei, token,page+"","21")
                        .compose(RxSchedulers.getSchedulerTransformer())
                        .map(new Function<ResponseDateT<List<BookListModel>>,ResponseDateT<List<BookListModel>>>() {

                            @Override
                            public ResponseDateT<List<BookListModel>> apply(ResponseDateT<List<BookListModel>> response)
                                    throws Exception {
                                // Before the view sees the books, each one has its selection
                                // cleared and its itemType set to 5. A null data list would make
                                // the loop throw inside this map step.
                                List<BookListModel> list = response.getData();
                                for ( BookListModel book:list){
                                    book.setIsSelect(false);
                                    book.itemType = 5;
                                }

                                return response;
                            }
                        })
                        .compose(view.bindLifecycle())
                        .subscribe(new BaseObserver<ResponseDateT<List<BookListModel>>>() {
                            @Override
                            public void onFailure(Throwable e) {
                                view.dismissDialog();
                            }

                            @Override
                            public void onSuccess(ResponseDateT<List<BookListModel>> data) {
                                // refreshType must not be null. "up" sends the list to
                                // showRefreshedList, and any other value, such as "down", sends it
                                // to showList.
                                if (!refreshType.equals("up")) {
                                    view.showList(data.getData());
                                }else {
                                    view.showRefreshedList(data.getData());
                                }
                            }
                        });

    }

    @Override
    public void removeHistory(String historyId, String imei) {
        if (!isViewAttached())//连接判空,是否绑定
            return;
        view = getView();
        // Unlike loadBookList, the uid and token come from Tools rather than from the caller.
        RetrofitClient.createService(ComicApi.class)
                        .deleteHistory(Tools.getUidorNull(), imei,Tools.getTokenorNull(),historyId)
                        .compose(RxSchedulers.getSchedulerTransformer())
                        .compose(view.bindLifecycle())
                        .subscribe(new BaseObserver<ResponseDateT>() {
                            @Override
                            public void onFailure(Throwable e) {
                                view.dismissDialog();
                            }

                            @Override
                            public void onSuccess(ResponseDateT data) {
                                    // The whole response is passed on unchecked, so the view
                                    // decides how to read the result.
                                    view.showRemoveResult(data);
                            }
                        });


    }
}
