/*
 * Fetches one page of messages through ComicApi.listMessages and hands it to the view. Each entry
 * is tagged with itemType 15 before delivery. The type argument only chooses the callback: "up"
 * goes to showMoreMessages and any other value to showRefreshedMessages. A failure only calls
 * dismissDialog, leaving the view's paging state as it was.
 */
package com.solsabex.freemanga.mvp.messages;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.MessagesinfoListModel;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.ResponseDateT;

import java.util.List;

import javax.inject.Inject;

import mediation.comic.ComicApi;
import io.reactivex.functions.Function;

public class MessagesPresenter extends BasePresenter<MessagesContract.View> implements MessagesContract.Presenter {
    private static final String TAG = "AboutTaPresenter";
    /**
     * Set from getView at each load and read again inside the callbacks when the response arrives.
     */
    private   MessagesContract.View view;

    @Inject
    public MessagesPresenter() {
    }


    @Override
    public void loadMessages(String type, String uid, String token, int page) {
        view = getView();
        RetrofitClient.createService(ComicApi.class)
                .listMessages(uid, token, page + "", "")
                .compose(RxSchedulers.getSchedulerTransformer())
                .map(new Function<ResponseDateT<List<MessagesinfoListModel>>, ResponseDateT<List<MessagesinfoListModel>>>() {
                    @Override
                    public ResponseDateT<List<MessagesinfoListModel>> apply(ResponseDateT<List<MessagesinfoListModel>> infos) throws Exception {
                        for (MessagesinfoListModel info : infos.getData()) {

                            // Marks every entry in place before the list reaches the view.
                            info.itemType = 15;
                        }
                        return infos;
                    }
                })
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<List<MessagesinfoListModel>>>() {
                    @Override
                    public void onFailure(Throwable e) {
                            view.dismissDialog();
                    }

                    @Override
                    public void onSuccess(ResponseDateT<List<MessagesinfoListModel>> tResponseDateT) {
                        // Only the exact string "up" appends, so "default" and "down" both replace
                        // the list.
                        if (!type.equals("up")) {

                            view.showRefreshedMessages(tResponseDateT.getData());
                        }else{
                            view.showMoreMessages(tResponseDateT.getData());
                        }
                    }
                });
    }
}
