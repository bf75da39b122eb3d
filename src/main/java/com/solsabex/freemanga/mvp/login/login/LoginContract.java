package com.solsabex.freemanga.mvp.login.login;

import com.solsabex.freemanga.base.MvpContract;
import com.solsabex.freemanga.bean.comic.IconEntity;

import java.util.List;

public interface LoginContract {
    /**
     * Callbacks for the login screen: the result of a third-party login and the list of icons.
     */
    interface View2 extends MvpContract.View2 {
        void showLoginResult(Object t);

        void showIcons(List<IconEntity> data);
    }

    interface Presenter extends MvpContract.Presenter<LoginContract.View2> {
        void loadIcons();

        /**
         * Arguments are passed to the service in a different order: uid, token,
         * iconId.
         */
        void updateIcon(String iconId, String uid, String token);
    }
}
