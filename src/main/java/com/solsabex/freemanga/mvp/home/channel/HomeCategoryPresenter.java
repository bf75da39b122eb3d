/*
 * Fetches one page of comic books for a category from the remote ComicApi and hands the list to
 * the view. Before delivery, each book's itemType is set to 2. When direction equals "up" the
 * result is appended, and any other direction replaces the list. The view is read at call time and
 * shared with the callbacks, and the subscription is bound to that view's lifecycle. A failure
 * only dismisses the view's dialog and shows no list.
 */
package com.solsabex.freemanga.mvp.home.channel;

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

/**
 * Loads pages of comic books and routes each result to either replace or append, depending on direction.
 */
public class HomeCategoryPresenter extends BasePresenter<HomeCategoryContract.View2> implements HomeCategoryContract.Presenter {


    /**
     * Overwritten on every loadBookList call, so the callbacks of an older request use whichever
     * view the latest call captured.
     */
    private HomeCategoryContract.View2 view;

    @Inject
    public HomeCategoryPresenter() {

    }

    @Override
    public void loadBookList(String imei, String category, String direction, int page) {

        // Captured once so the lifecycle binding and both callbacks below talk to the same view
        // instance.
        view = getView();

        // The page number is sent as its decimal string, so page 3 becomes "3". The final argument
        // is a fixed string.
        RetrofitClient.createService(ComicApi.class)
                .loadMoreIndex(Tools.getUidorNull(), imei, Tools.getTokenorNull(), category, "" + page, "21")
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<List<BookListModel>>,
                        ResponseDateT<List<BookListModel>>>() {
                    @Override
                    public ResponseDateT<List<BookListModel>> apply(ResponseDateT<List<BookListModel>> Model) throws Exception {
                        // Every book in the response is tagged before it reaches the view. An
                        // empty list passes through unchanged.
                        for (BookListModel bookListModel : Model.getData()) {
                            bookListModel.itemType = 2;
                        }

                        return Model;
                    }
                })
                .compose(view.<ResponseDateT<List<BookListModel>>>bindLifecycle()).
                subscribe(new BaseObserver<ResponseDateT<List<BookListModel>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<List<BookListModel>> result) {
                        // Uses an exact, case-sensitive comparison, so "UP" or "down" both replace
                        // the list. A null direction would throw here.
                        if (!direction.equals("up")) {
                            view.showBookList(result.getData());
                        } else {
                            view.showMoreBookList(result.getData());
                        }
                    }
                });
    }
}
