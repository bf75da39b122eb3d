/*
 * Pairs the history screen's view callbacks with the presenter requests that feed them.
 * loadBookList ends in showList or showRefreshedList depending on refreshType, and removeHistory
 * ends in showRemoveResult.
 */
package com.solsabex.freemanga.mvp.history;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solritec.common.client.bean.ResponseDateT;

import java.util.List;

public interface HistoryContract {
    interface  View2 extends MvpContract.View2 {
        void showRefreshedList(List<BookListModel> data);
        void showList(List<BookListModel> data);
        void showRemoveResult(ResponseDateT data);
    }
    interface  Presenter extends MvpContract.Presenter<HistoryContract.View2> {
        void loadBookList(String uid, String imei, String token, String refreshType, int page);
        void removeHistory(String historyId, String imei);
    }
}
