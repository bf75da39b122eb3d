/*
 * Binds a phone number to the account: the user requests an SMS code, enters it and submits, or
 * leaves through back or skip. Tapping tv_getphonecode asks the presenter to send a code and
 * starts a 30-second countdown that keeps the label unclickable until it ends. The bind button
 * checks both fields and calls presenter.bindPhone. onDataLoaded then saves the returned login
 * data and closes the screen on success, or shows the server message on failure. Countdown
 * subscriptions are collected in disposables and disposed in onDestroy.
 */
package com.solsabex.freemanga.mvp.login.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.Tools;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.annotations.NonNull;
import mediation.bus.CommentService;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import mediation.login.LoginContract;
import mediation.login.LoginPresenter;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 绑定手机界面
 */
public class BindPhoneActivity extends BaseActivity<LoginPresenter>implements LoginContract.View2 {
    @Inject
    CommentService mBus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phonecodehassend)
    TextView tvPhonecodehassend;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_getphonecode)
    TextView tvGetphonecode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.activity_bindphone)
    RelativeLayout activityBindphone;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    /**
     * Holds every countdown subscription so onDestroy can stop them; each new code request adds
     * another one.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_bindphone);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initDagger() {
        activityComponent.injectBindPhoneActivity(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewsAndListener() {
        Tools.changeStatusBarTextColor(this, true);
    }

    /**
     * Emits start, start-1, down to 0, one second apart with the first at once, then completes.
     * interval counts 0, 1, 2 and so on, and map subtracts each count from seconds;
     * take(seconds+1) stops after the 0. With start 3 it emits 3, 2, 1, 0. A negative start is
     * clamped to 0 and yields a single 0.
     */
    public Observable<Integer> countdownObservable(final int start) {
        int seconds = start < 0 ? 0 : start;
        // Values are delivered on the main thread, so observers can update views directly.
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) throws Exception {
                        return seconds - aLong.intValue();
                    }
                })
                .take(seconds + 1);
    }

    public void sendPhoneCode() {
        // The SMS request goes out before the countdown starts, and the countdown does not wait
        // for its result; the last two arguments are empty strings.
        presenter.sendSmsCode(edtPhone.getText().toString(), "", "");
        disposables.add(countdownObservable(30)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // Ticks can still arrive until the subscription is disposed, so the view
                        // field is checked before use.
                        if (tvGetphonecode != null) {
                            // The number shown is the emitted value plus one:
                            // countdownObservable(30) emits 30 down to 0, so the label reads 31
                            // down to 1.
                            tvGetphonecode.setText(String.valueOf(integer + 1) + getString(R.string.app_retry_send));
                            tvGetphonecode.setClickable(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (tvGetphonecode != null) {
                            tvGetphonecode.setText(getString(R.string.app_binding_code));
                            tvGetphonecode.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                })
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @OnClick({R.id.btn_getcode, R.id.iv_back, R.id.tv_getphonecode, R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // The phone field is checked before the code field, so with both empty only the
                // phone prompt shows; either failure stops before the presenter is called.
                if (Tools.isEmptyString(edtPhone.getText().toString())) {
                    showToast(getString(R.string.app_input_tele));
                    break;
                } else if (Tools.isEmptyString(edtCode.getText().toString())) {
                    showToast(getString(R.string.app_binding_incode));
                    break;
                }
                presenter.bindPhone(edtPhone.getText().toString(), edtCode.getText().toString());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getphonecode:
                // An empty phone field blocks both the SMS request and the countdown.
                if (Tools.isEmptyString(edtPhone.getText().toString())) {
                    showToast(getString(R.string.app_input_tele));
                    break;
                }
                sendPhoneCode();
                break;
            case R.id.tv_jump:
                finish();
                break;
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {
        // The message argument is ignored; the same binding-failure text is shown for any message.
        showToast(getString(R.string.app_binding_exception));
    }

    @Override
    public void onDataLoaded(Object results) {
        // A null result shows the generic binding-failure toast instead.
        if (results != null) {
            ResponseDateT responseDateT = (ResponseDateT) results;
            // Success is decided by Tools.isNetSuccess; on failure, the server's msg is shown only
            // when present, otherwise nothing appears.
            if (responseDateT == null || !Tools.isNetSuccess(responseDateT)) {
                if (responseDateT != null && responseDateT.getMsg() != null) {
                    showToast(responseDateT.getMsg());
                }
            } else {
                if(responseDateT.getData()!=null){
                    // The payload is cast to LoginEntity and stored as the new login info; a null
                    // payload skips the save, but the screen still closes.
                    LocalDataManager.getInstance().saveLoginInfo((LoginEntity) responseDateT.getData());
                }
                finish();
            }
        } else {
            showToast(getString(R.string.app_binding_exception));
        }
    }

    @Override
    public void onLoginSuccess() {
        finish();
        showToast(getString(R.string.app_success_login));
    }
}
