/*
 * Drives the bookshelf screen. Each request first checks that a view is attached and caches it in
 * mView. It then builds a ComicApi service through RetrofitClient and applies the shared scheduler
 * transformer and the view's lifecycle binding before reporting back to the view. Loading marks
 * every returned book unselected with item type 3, then routes the list to showBooks or
 * showMoreBooks by direction. Removal calls the bookcase delete endpoint. Failures in every
 * request only dismiss the view's dialog.
 */
package com.solsabex.freemanga.mvp.bookshelf;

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

public class BookShelfPresenter extends BasePresenter<BookShelfContract.View2> implements BookShelfContract.Presenter {

    private static final String TAG = "BookShelfPresenter";
    /**
     * Set from getView() at the start of each request and read later in the async callbacks, so
     * the callbacks use the view that was attached when the request began.
     */
    private BookShelfContract.View2 mView;

    @Inject
    public BookShelfPresenter() {

    }




    public void removeBook(final String bookId, long id) {

        // Returns with no request when no view is attached, because the chain needs the view both
        // for lifecycle binding and for its callbacks.
        if (!isViewAttached()) return;

        this.mView = getView();

        // The numeric id is sent as a string by concatenation, e.g. 42 becomes "42". A success
        // result is ignored; only a failure reaches the view.
        RetrofitClient.createService(ComicApi.class)
                .removeBookcaseItem(Tools.getUidorNull(), bookId, Tools.getTokenorNull(), "" + id)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onSuccess(ResponseDateT models) {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mView.dismissDialog();
                    }

                });

    }

    /**
     * 加载书架书籍列表
     *
     * @param direction 为 "up" 时追加到已有列表
     */
    @Override
    public void loadBookList(String imei, String uid, String token, final String direction, int page) {

        if (!isViewAttached()) return;

        this.mView = getView();

        // Requests the given page with the page-size argument fixed at "100".
        RetrofitClient.createService(ComicApi.class)
                .listBookcase(uid, imei, token, "" + page, "100")
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<List<BookListModel>>, ResponseDateT<List<BookListModel>>>() {
                    @Override
                    public ResponseDateT<List<BookListModel>> apply(ResponseDateT<List<BookListModel>> listResponseDateT) throws Exception {
                        List<BookListModel> books = listResponseDateT.getData();

                        // Every book arrives at the view unselected and tagged with item type 3,
                        // whatever the server sent.
                        for(BookListModel book : books) {
                            book.setIsSelect(false);
                            book.itemType = 3;
                        }

                        return listResponseDateT;
                    }
                })
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<List<BookListModel>>>() {
                    @Override
                    public void onSuccess(ResponseDateT<List<BookListModel>> listResponseDateT) {
                        // Any direction other than "up" replaces the displayed list, while "up"
                        // appends it. For example, loadBookList(..., "up", 2) ends in
                        // showMoreBooks.
                        if(!direction.equals("up")){
                            mView.showBooks(listResponseDateT.getData());
                        } else {
                            mView.showMoreBooks(listResponseDateT.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mView.dismissDialog();
                    }

                });
    }

    /**
     * BookShelfFragment's delete sends the selected ids here as bookIds. Calls the bookcase delete
     * endpoint, then passes the response data unchanged to onBookAdded.
     */
    @Override
    public void removeBooks(String imei, String bookIds) {
        if (!isViewAttached()) {
            return;
        }

        this.mView = getView();
        RetrofitClient.createService(ComicApi.class)
                .removeBookcaseItem(Tools.getUidorNull(), imei, Tools.getTokenorNull(), bookIds)
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onSuccess(ResponseDateT responseDateT) {
                        mView.onBookAdded(responseDateT.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mView.dismissDialog();
                    }

                });
    }
}
