/*
 * Runs account requests for the login screen. Each method takes the attached view, builds a
 * network call, applies the shared scheduler transformer, binds the call to the view's lifecycle
 * and subscribes an observer that sends results back to the view. Login, password reset and
 * registration save the returned login entity through LocalDataManager before they call
 * onLoginSuccess, so the saved info is already there when the view reacts.
 */
package mediation.login;

import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.base.BasePresenter;
import com.solsabex.freemanga.bean.comic.ForgetPasswordSignEntity;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.KLog;
import com.solritec.common.client.utils.Tools;

import javax.inject.Inject;

import mediation.comic.ComicApi;

/**
 * 登陆 P 层
 */
public class LoginPresenter extends BasePresenter<LoginContract.View2> implements LoginContract.Presenter {
    private static final String TAG = "LoginPresenter";
    /**
     * Set from getView at the start of each request and read by that request's callbacks when they
     * run; a later request replaces it for any callbacks still pending.
     */
    private LoginContract.View2 view;

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void sendResetCode(String email, String code) {
        // A view must be attached here, since bindLifecycle is called on it while the chain is
        // built.
        view = getView();
        RetrofitClient.getService().fetchPasswordReset(email,code)
                .compose(RxSchedulers.<ResponseDateT<ForgetPasswordSignEntity>>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<ForgetPasswordSignEntity>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseDateT<ForgetPasswordSignEntity> data) {
                        // The data goes to onDataLoaded only when Tools.isNetSuccess accepts the
                        // response; any other response shows the server message as a toast.
                        if (Tools.isNetSuccess(data)) {
                            view.onDataLoaded(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                });
    }

    @Override
    public void loginByPassword(String email, String password) {
        view = getView();
        // The password is passed through Tools.StringMD5, and only that result is sent.
        String psdMd5 = Tools.StringMD5(password);
        RetrofitClient.createService(ComicApi.class).loginByPassword(email, psdMd5)
                .compose(RxSchedulers.<ResponseDateT<LoginEntity>>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<LoginEntity>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // A failure reaches the view twice: showError gets the exception's full
                        // string and the toast gets its message.
                        view.showError(e.toString());
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseDateT<LoginEntity> data) {
                        KLog.e("onSuccess");
                        // If isNetSuccess is false and either the response or its message is null,
                        // nothing reaches the view.
                        if (Tools.isNetSuccess(data)) {
                            // Saved before onLoginSuccess so the view can read the new login info
                            // right away.
                            LocalDataManager.getInstance().saveLoginInfo(data.getData());
                            view.onLoginSuccess();
                        } else if (data != null && data.getMsg() != null) {
                            view.showError(data.getMsg());
                        }
                    }
                });
    }

    @Override
    public void sendVerifyCode(String code, String action) {
        view = getView();
        // Whole seconds since the epoch as a decimal string; for example 12,345 ms becomes "12".
        String ts = (System.currentTimeMillis() / 1000) + "";
        RetrofitClient.getService().checkPasswordCode(code, ts, "")
                .compose(RxSchedulers.<ResponseDateT>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseDateT data) {
                        KLog.e("onSuccess");
                        // The message is shown whether or not the server accepted the code.
                        view.showToast(data.getMsg());
                    }
                });
    }

    @Override
    public void setPassword(String email, String sign, String password) {
        view = getView();
        String md5Password = Tools.StringMD5(password);
        // The current user id from Tools.getUidorNull goes along with the email, sign and hashed
        // password.
        RetrofitClient.getService().setPassword(Tools.getUidorNull(), email, sign, md5Password)
                .compose(RxSchedulers.<ResponseDateT<ForgetPasswordSignEntity>>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<ForgetPasswordSignEntity>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseDateT<ForgetPasswordSignEntity> data) {
                        KLog.e("onSuccess");
                        if (Tools.isNetSuccess(data)) {
                            // On success no login info is saved here; the view only gets
                            // onLoginSuccess.
                            view.onLoginSuccess();
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                });
    }

    @Override
    public void sendSmsCode(String phone, String action, String giftProductId) {
        view = getView();
        String ts = (System.currentTimeMillis() / 1000) + "";
        // Uses a ComicApi service from createService rather than the default getService, with the
        // same seconds timestamp as sendVerifyCode.
        RetrofitClient.createService(ComicApi.class).sendEmailCode(phone, ts, "")
                .compose(RxSchedulers.<ResponseDateT>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseDateT data) {
                        KLog.e("onSuccess");
                        // As with sendVerifyCode, the response message is shown without a status
                        // check.
                        view.showToast(data.getMsg());
                    }
                });
    }

    @Override
    public void resetPassword(String email, String code, String password) {
        view = getView();
        String md5Password = Tools.StringMD5(password);
        // A successful reset returns a login entity, which is saved as the current login info
        // before onLoginSuccess.
        RetrofitClient.createService(ComicApi.class).resetPassword(email, code, md5Password)
                .compose(RxSchedulers.<ResponseDateT<LoginEntity>>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<LoginEntity>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseDateT<LoginEntity> data) {
                        if (Tools.isNetSuccess(data)) {
                            LocalDataManager.getInstance().saveLoginInfo(data.getData());
                            view.onLoginSuccess();
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                });
    }

    @Override
    public void bindPhone(String phone, String code) {
        // Unlike the other methods, this one returns with no request when no view is attached.
        if (!isViewAttached()) return;
        view = getView();
        // The uid and access token come from the stored login info, so a login must have been
        // saved first.
        RetrofitClient.getService().bindPhone(LocalDataManager.getInstance().getLoginInfo().getUid(), LocalDataManager
                .getInstance().getLoginInfo().getAccessToken(), phone, code)
                .compose(RxSchedulers.<ResponseDateT<LoginEntity>>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<LoginEntity>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // Failures here go to showMessage rather than to a toast.
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseDateT<LoginEntity> data) {
                        // The whole response, not just its data, goes to onDataLoaded with no
                        // isNetSuccess check, so the view must read the status itself.
                        view.onDataLoaded(data);
                    }
                });

    }

    @Override
    public void registerWithCode(String email, String code, String password, String nick) {
        view = getView();
        String md5Password = Tools.StringMD5(password);
        // Registers with the email, code, hashed password and nickname; a successful reply is
        // saved as login info just as in loginByPassword.
        RetrofitClient.createService(ComicApi.class).register(email, code, md5Password, nick)
                .compose(RxSchedulers.<ResponseDateT<LoginEntity>>getSchedulerTransformer())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<ResponseDateT<LoginEntity>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseDateT<LoginEntity> data) {
                        if (Tools.isNetSuccess(data)) {
                            LocalDataManager.getInstance().saveLoginInfo(data.getData());
                            view.onLoginSuccess();
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                });
    }
}
