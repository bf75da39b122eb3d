package com.solsabex.freemanga.mvp.main;

import androidx.annotation.NonNull;

import com.solsabex.freemanga.base.MvpContract;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.bean.UpdateTokenEntity;

import com.trello.rxlifecycle3.android.ActivityEvent;

public interface MainContract {

    /**
     * Screen callbacks the presenter calls. bindUntilEvent ties a request to an activity event so
     * the request ends with the screen.
     */
    interface View2 extends MvpContract.View2 {
        void showNewHandCoupon();

        <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event);


        void onTokenUpdated(ResponseDateT<UpdateTokenEntity> response);
    }

    /**
     * Requests the main screen triggers at startup.
     */
    interface Presenter extends MvpContract.Presenter<View2> {
        void fetchActStatus(String terminal);
        void updateToken(String uid, String access_token, String refresh_token);

    }
}
