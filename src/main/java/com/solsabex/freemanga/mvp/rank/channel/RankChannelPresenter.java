/*
 * Fetches a page of top books for a category and hands it to the rank-channel view. loadBookList
 * requests the page, marks every returned book as item type 11 and splices ad placeholders of type
 * 36 into the same list. The request is tied to the view's lifecycle. On success, the mode picks a
 * refreshed or appended display; on failure, only the view's dialog is dismissed.
 */
package com.solsabex.freemanga.mvp.rank.channel;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;

import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class RankChannelPresenter extends BasePresenter<RankChannelContract.View2>
        implements RankChannelContract.Presenter {
    private static final String TAG = "AboutTaPresenter";
    /**
     * Captured from getView on each load and read later by the callbacks, so a newer call replaces
     * the view used by later responses.
     */
    private RankChannelContract.View2 view;

    @Inject
    public RankChannelPresenter() {
    }

    @Override
    public void loadBookList(String categoryId, final String mode, int offset) {
        view = getView();
        // The offset goes to the API as a decimal string, with an empty third argument.
        RetrofitClient.createService(ComicApi.class)
                .listTopBooks(categoryId, "" + offset, "")
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<List<BookListModel>>, ResponseDateT<List<BookListModel>>>() {
                    @Override
                    public ResponseDateT<List<BookListModel>> apply(ResponseDateT<List<BookListModel>> listResponseDateT) throws Exception {

                        // items is the response's own list, so the inserts below change what
                        // onSuccess later receives.
                        List<BookListModel> items = listResponseDateT.getData();

                        // size is the original count and is never updated, so the loop bound
                        // ignores placeholders already added.
                        int size = listResponseDateT.getData().size();
                        int step = 0;

                        for (int i = 0; i < size; i++) {
                            // Books are typed before placeholders are added, so only original
                            // books get type 11.
                            items.get(i).itemType = 11;
                        }

                        // Insert an ad placeholder after every five items
                        for (int i = 0; step + i < size; i++) {
                            BookListModel bookListModel = new BookListModel();
                            bookListModel.setItemType(36);
                            bookListModel.setAdType(-1);
                            bookListModel.setMidAd(6);
                            step += 5;
                            // Example with size 12: the first pass inserts at 5, and the second at
                            // 10+1=11. The third pass stops because 10+2 is not below 12. A list
                            // of exactly 5 gets no placeholder.
                            int index = step + i;
                            if (index < size) {
                                items.add(index, bookListModel);
                            }
                        }
                        return listResponseDateT;
                    }
                })
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<List<BookListModel>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // No message is shown on failure; only the dialog is dismissed.
                        view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<List<BookListModel>> dataBeanResponseDataT) {
                        // mode must be non-null, or equals throws inside the success callback.
                        if (!mode.equals("up")) {
                            view.showBookList(dataBeanResponseDataT.getData());
                        } else {
                            view.showRefreshedBookList(dataBeanResponseDataT.getData());
                        }
                    }
                });
    }

    public void onStart() {

    }

    public void onStop() {

    }
}
