/*
 * Defines the calls between the profile edit screen and its presenter: three update requests, each
 * taking uid, token and new value, plus the callbacks reporting success.
 */
package com.solsabex.freemanga.mvp.editpage;

import com.solsabex.freemanga.base.MvpContract;

public interface EditContract {
    interface View2 extends MvpContract.View2 {
        void onResult(Object data);
        void onNickUpdated(Object data);
        void onSexUpdated(Object data);
        void onSignatureUpdated(Object data);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void updateNick(String uid, String token, String nick);
        void updateSex(String uid, String token, String sex);
        void updateSignature(String uid, String token, String signature);
    }
}
