/*
 * Declares the two sides of the log-off screen: the presenter submits the request with a string,
 * and the view receives the server reply.
 */
package com.solsabex.freemanga.mvp.logoff;

import com.solsabex.freemanga.base.MvpContract;
import com.solritec.common.client.bean.ResponseDateT;

public interface LogOffContract {


    interface LogOffViewContract extends MvpContract.View2 {
        void onLogOffResult(ResponseDateT responseDateT);

    }

    interface LogOffPresenterContract extends MvpContract.Presenter<LogOffViewContract> {
        void submitLogOff(String reason);

    }


}
