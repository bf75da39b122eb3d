/*
 * Defines the two sides of the daily check-in screen. The presenter sends a check-in list request
 * and a check-in request. The view gets each one back through a result callback, or an error
 * callback on failure.
 */
package com.solsabex.freemanga.mvp.signed;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.SignEntity;
import com.solsabex.freemanga.bean.comic.SignListEntity;
import com.solritec.common.client.bean.ResponseDateT;

public interface SignContract {

    interface SignView extends MvpContract.View2 {

        /**
         * Receives the raw response; checking its code and data is left to the implementer.
         */
        void onSignListResult(ResponseDateT<SignListEntity> response);
        void onSignListError(); //请求列表报错

        void onSignResult(ResponseDateT<SignEntity> response);
        void onSignError();  //请求签到报错
    }

    interface SignPresenter extends MvpContract.Presenter<SignContract.SignView> {

        /**
         * clientInfo carries the AppUtil2.getClientInfo string passed by the activity.
         */
        void requestSignList(String deviceId, String clientInfo);  //请求签到列表

        void requestSign(String deviceId, String clientInfo);  //请求签到

    }

}
