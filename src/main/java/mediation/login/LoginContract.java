/*
 * Pairs a view with a presenter for account flows. The presenter takes the login, registration,
 * verification code, password and phone binding requests, and reports back through the view's
 * onDataLoaded, showError and onLoginSuccess or its toasts.
 */
package mediation.login;

import com.solsabex.freemanga.base.MvpContract;

/**
 * 登陆契约类
 */
public interface LoginContract {
    interface View2 extends MvpContract.View2 {

        void onDataLoaded(Object o);

        void showError(String msg);

        void onLoginSuccess();

    }

    interface Presenter extends MvpContract.Presenter<View2> {

        void sendResetCode(String email,String code);

        void loginByPassword(String email, String password);

        void sendVerifyCode(String code, String action);

        void setPassword(String email, String sign, String password);

        void sendSmsCode(String phone, String action, String giftProductId);

        void resetPassword(String email, String code, String password);

        void bindPhone(String phone, String code);

        /**
         * 注册
         */
        void registerWithCode(String email, String code, String password, String nick);
    }
}
