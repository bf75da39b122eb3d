/*
 * Pairs the web-detail view and presenter roles. The presenter is typed to View2, which takes
 * either a raw response or arbitrary data. The presenter offers load, status-update and
 * event-report calls keyed by campaign and package.
 */
package com.solsabex.freemanga.mvp.webdetail;

import com.solsabex.freemanga.base.MvpContract;
import com.solritec.common.client.bean.ResponseDateT;

public interface WebDetailContract {
    interface View2 extends MvpContract.View2 {
        void showResult(ResponseDateT response);
        void  showData(Object data);
    }


    interface Presenter extends MvpContract.Presenter<View2> {
        void loadDetail(String orientation, String campaignId, String packageName);

        void updateStatus(String orientation, String campaignId, String packageName);

        void reportEvent(String campaignId,String eventId,String detail);
    }
}
