/*
 * Lets a user ask for a password reset by phone. Tapping the get-code text requests an SMS code
 * for the entered number and runs a 30-step countdown that keeps that text unclickable until the
 * countdown ends. The submit button sends the number and the typed code to the LoginPresenter.
 * When a ForgetPasswordSignEntity reaches onDataLoaded, its sign and the phone number go to
 * ChangePasswordInputPasswordActivity and this screen closes. Countdown subscriptions live in one
 * CompositeDisposable that onDestroy disposes, and callbacks that may run late null-check the
 * bound view.
 */
package com.solsabex.freemanga.mvp.login.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.solsabex.freemanga.bean.comic.ForgetPasswordSignEntity;
import com.solritec.common.client.utils.Tools;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import mediation.login.LoginContract;
import mediation.login.LoginPresenter;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import mediation.bus.CommentService;

public class ForgetPasswordActivity
        extends BaseActivity<LoginPresenter>
        implements LoginContract.View2 {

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
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    /**
     * Filled only from the most recent ForgetPasswordSignEntity received.
     */
    private String sign;
    /**
     * Each code request adds a new countdown here, so onDestroy can stop all of them at once.
     */
    CompositeDisposable disposable = new CompositeDisposable();


    /**
     * Builds the Intent that opens this screen; it carries no extras.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        return intent;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    /**
     * Other result types are ignored. The phone number is read from the field at this moment, so
     * the next screen gets whatever text is shown then.
     */
    @Override
    public void onDataLoaded(Object obj) {
        if (obj instanceof ForgetPasswordSignEntity) {
            sign = ((ForgetPasswordSignEntity) obj).getSign();
            ChangePasswordInputPasswordActivity.start(ForgetPasswordActivity.this,
                    sign, ChangePasswordInputPasswordActivity.TYPE_FORGET_PASSWORD, edtPhone.getText().toString());
            finish();
        }
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_forgetpassword);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initViewsAndListener() {
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Highlights the get-code text only when exactly 11 characters are entered, and
                // any other length greys it again. Only the colour changes: a click still goes
                // through for any non-empty number.
                if (s.length() == 11) {
                    if (tvGetphonecode != null) {
                        tvGetphonecode.setTextColor(getResources().getColor(R.color.red_btn_bg_color));
                    }
                } else {
                    if (tvGetphonecode != null) {
                        tvGetphonecode.setTextColor(getResources().getColor(R.color.text_C1C1C1));
                    }
                }
            }
        });
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * 按照倒序进行倒计时
     *
     * @param countTime 倒计时时长,单位:s
     * @return countTime ... 0*/
    public Observable<Integer> startCountdown(int countTime) {
        // A negative count is clamped to 0, which gives a single 0 followed by completion.
        final int startSeconds = countTime < 0 ? 0 : countTime;
        // interval emits its first tick at once and then one per second. With countTime 3, ticks 0
        // to 3 map to 3, 2, 1, 0 over about three seconds, and take ends the stream after the 0.
        return Observable.interval(0L, 1L, TimeUnit.SECONDS) // 延时,间隔,单位
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程发送
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) throws Exception {
                        // 倒序
                        int countdown = startSeconds - aLong.intValue();
                        return countdown;
                    }
                })
                .take(startSeconds + 1);  // 共发送 startSeconds + 1 个数
    }

    public void sendVerificationCode() {
        // The request goes out before the countdown starts, and the countdown neither waits for
        // nor reacts to its result.
        presenter.sendVerifyCode(edtPhone.getText().toString(), "");
        // 开始倒计时
        disposable.add(startCountdown(30)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // The null checks keep a tick or a completion that arrives after unbind
                        // has cleared the field from throwing.
                        if (tvGetphonecode != null) {
                            // The label shows one more than the emitted value, so
                            // startCountdown(30) displays 31s down to 1s. Each tick keeps the view
                            // unclickable, so no second request can start mid-countdown.
                            tvGetphonecode.setText(integer + 1 + "s");
                            tvGetphonecode.setClickable(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (tvGetphonecode != null) {
                            // Restores the prompt text and clickability once the final 0 has been
                            // emitted.
                            tvGetphonecode.setText(getString(R.string.app_binding_code));
                            tvGetphonecode.setClickable(true);
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any running countdown, so no further ticks reach the views of this
        // destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_getphonecode, R.id.btn_getcode})
    public void onViewClicked(View view) {
        // One handler serves all three clickable views, chosen by the id of the clicked view.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getphonecode:
                // An empty number shows a toast and neither sends a code nor starts the countdown.
                if (Tools.isEmptyString(edtPhone.getText().toString())) {
                    showToast(getString(R.string.app_input_tele));
                    return;
                } else {
                    sendVerificationCode();
                }
                break;
            case R.id.btn_getcode:
                if (Tools.isEmptyString(edtPhone.getText().toString())) {
                    showToast(getString(R.string.app_input_tele));
                    return;
                }
                // Both fields must be non-empty before the reset request goes out; neither length
                // nor format is checked here.
                if (Tools.isEmptyString(edtCode.getText().toString())) {
                    showToast(getString(R.string.app_binding_tips1));
                    return;
                }
                presenter.sendResetCode(edtPhone.getText().toString(), edtCode.getText().toString());
                break;
        }
    }


}
