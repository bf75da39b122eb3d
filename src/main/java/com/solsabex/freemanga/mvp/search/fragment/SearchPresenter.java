/*
 * Runs the two network requests behind the comic search screen and pushes their results to the
 * attached view. Each public method first refreshes mView from getView(), then builds a request
 * through RetrofitClient. It applies the shared scheduler transformer and the view's lifecycle
 * binding, and delivers the result through BaseObserver callbacks. A view must be attached before
 * either call, because mView.bindLifecycle() is invoked while the chain is built.
 */
package com.solsabex.freemanga.mvp.search.fragment;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.ComicHotSearchEntity;
import com.solsabex.freemanga.bean.comic.ComicSearchEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.utils.Tools;

import java.util.Iterator;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class SearchPresenter extends BasePresenter<SearchContract.View2> implements SearchContract.Presenter {
    /**
     * Shared by both requests and overwritten on every call. The callbacks read this field when
     * they fire, not a copy taken when their request started.
     */
    private SearchContract.View2 mView;

    @Inject
    public SearchPresenter() {

    }

    @Override
    public void search(String key) {
        mView = getView();
        // Sends the keyword, an empty second argument, the user id or null from
        // Tools.getUidorNull(), and the fixed version string "2.0".
        RetrofitClient.createService(ComicApi.class)
                .searchComicsWithVersion(key, "", Tools.getUidorNull(), "2.0")
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<ComicSearchEntity>, ComicSearchEntity>() {
                    @Override
                    public ComicSearchEntity apply(ResponseDateT<ComicSearchEntity> comicSearchEntityResponseDateT) throws Exception {
                        // Sets every BookListModel's itemType from the response type: types 1 and
                        // 2 give 5, and type 3 gives 19. A missing type or any other value leaves
                        // the list as the server sent it. For example, a type-3 response with
                        // three books returns three books, each with itemType 19.
                        if (comicSearchEntityResponseDateT != null &&
                                comicSearchEntityResponseDateT.getData() != null &&
                                comicSearchEntityResponseDateT.getData().getType() != null) {
                            if (comicSearchEntityResponseDateT.getData().getType() == 1
                                    || comicSearchEntityResponseDateT.getData().getType() == 2) {
                                //条目子item itemType是5
                                Iterator<BookListModel> iterator = comicSearchEntityResponseDateT.getData().getList().iterator();
                                while (iterator.hasNext()) {
                                    try {
                                        iterator.next().itemType = 5;
                                    } catch (Exception e) {
                                        // An entry whose assignment throws, such as a null
                                        // element, is dropped from the list instead of failing the
                                        // whole response.
                                        iterator.remove();
                                    }
                                }
                            } else if (comicSearchEntityResponseDateT.getData().getType() == 3) {
                                Iterator<BookListModel> iterator = comicSearchEntityResponseDateT.getData().getList().iterator();
                                while (iterator.hasNext()) {
                                    try {
                                        iterator.next().itemType = 19;
                                    } catch (Exception e) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                        return comicSearchEntityResponseDateT.getData();
                    }
                })
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<ComicSearchEntity>() {
                    @Override
                    public void onFailure(Throwable t) {
                        // A failed search only dismisses the dialog; the view's result area is not
                        // updated.
                        mView.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ComicSearchEntity data) {
                        mView.showSearchResult(data);
                    }
                });
    }

    @Override
    public void loadHotSearch() {
        mView = getView();
        RetrofitClient.getService().listHotSearchComics("2.0")
                .compose(RxSchedulers.getSchedulerTransformer())
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<ComicHotSearchEntity>>() {
                    @Override
                    public void onSuccess(ResponseDateT<ComicHotSearchEntity> data) {
                        // Hot searches are shown only when both the envelope and its data are
                        // present. A failure is ignored, so the view keeps whatever it already
                        // shows.
                        if (data != null && data.getData() != null)
                            mView.showHotSearch(data.getData());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

}
