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

        void sendResetCode(String code,String msgName);

        void loginByPassword(String code, String psd);

        void sendVerifyCode(String code, String action);

        void signUp(String code, String verCode, String psd);

        void sendSmsCode(String phone, String action, String giftProductId);

        void loginByPhone(String phone, String code, String psd);

        void changePassword(String old_pwd, String new_pwd);

        /**
         * 注册
         */
        void registerWithCode(String phone, String code, String psd, String giftProductId);
    }
}
