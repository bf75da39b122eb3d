/*
 * Registration screen that collects a phone number, an SMS code and a password, then passes them
 * to the presenter. Setup in initViewsAndListener reads the intent's type extra and loads the
 * dialog strings. It also colours the send-code label by phone length and builds the clickable
 * privacy and agreement links. A click on the code label asks the presenter for an SMS and starts
 * a 30-second countdown, which disables the label. That countdown subscription is stored in a
 * CompositeDisposable, which onDestroy disposes. A successful result arrives through
 * onLoginSuccess, which logs an analytics event and closes the screen.
 */
package com.solsabex.freemanga.mvp.login.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.mvp.webdetail.CampaignActivity;
import com.solsabex.freemanga.widget.AnalyticsKeys;
import com.solritec.common.client.data.Constant;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.AnimCheckBox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;
import mediation.login.LoginContract;
import mediation.login.LoginPresenter;
import mediation.bus.CommentService;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

public class RegisterActivity extends BaseActivity<LoginPresenter> implements LoginContract.View2 {

    @BindView(R.id.back_title)
    ImageView backTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_user)
    TextView editUser;
    @BindView(R.id.delete_photo)
    TextView deletePhoto;
    @BindView(R.id.right_title_image)
    ImageView rightTitleImage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_phonecode)
    EditText edtphonecode;
    @BindView(R.id.tv_getphonecode)
    TextView tvGetphonecode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.ll_login)
    RelativeLayout llLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.iv_lookpassword)
    ImageView iv_lookpassword;

    @BindView(R.id.tv_protocol)
    TextView tvprotocol;

    @BindView(R.id.cb_mycheckbox)
    AnimCheckBox cbmycheckbox;
    @Inject
    CommentService mBus;

    /**
     * Holds the countdown subscriptions so onDestroy can stop them all at once.
     */
    CompositeDisposable disposables = new CompositeDisposable();


    /**
     * The two link spans use this to reach resources when they are drawn, so it must be set before
     * the spans are attached.
     */
    private RegisterActivity activity;


    /**
     * These stay empty until initViewsAndListener loads them. The span offsets are worked out from
     * their lengths.
     */
    private String totalContent = "";
    private String secretTipText = "";
    private String secretText = "";
    private String agreeText = "";
    private String tipText = "";
    private String secretTipsText = "";
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoginSuccess() {
        onRegisterSuccess();
    }

    private void logRegisterEvent(int method) {
        // Any exception while building or sending the event is caught and dropped, so analytics
        // problems never interrupt registration.
        try {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put(AnalyticsKeys.KEY_DEVICE_ID, Tools.getDeviceId(this));
            // Only the value 1 logs the success event. Every other value, including 0 from the
            // register button, logs the click event.
            if (method == 1) {
                AppsFlyerLib.getInstance().logEvent(this, AnalyticsKeys.EVENT_REGISTER_SUCCESS, eventValue);
            } else {
                AppsFlyerLib.getInstance().logEvent(this, AnalyticsKeys.EVENT_REGISTER_CLICK, eventValue);
            }
        } catch (Exception e) {
        }

    }

    private void onRegisterSuccess() {

        logRegisterEvent(1);
        finish();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        ((Activity) context).startActivity(intent);
    }

    public static void startWithType(Context context, String type) {
        Intent intent = new Intent(context, RegisterActivity.class);
        // initViewsAndListener reads this extra back into type. It is null when the screen is
        // opened through start().
        intent.putExtra("EXTRA_TYPE", type);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_registerbypassword);
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initData() {


    }

    @Override
    public void initViewsAndListener() {
        activity = this;
        totalContent = getString(R.string.dialog_total_content);
        secretTipText = getString(R.string.dialog_secret_tip);
        secretText = getString(R.string.dialog_secret);
        agreeText = getString(R.string.dialog_argee);
        tipText = getString(R.string.dialog_tip);
        secretTipsText = getString(R.string.dialog_secret_tips);
        // This reads EXTRA_TYPE as given to startWithType, and null when it was never set.
        type = getIntent().getStringExtra("EXTRA_TYPE");
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the label's colour changes. The label stays clickable at any length, and an
                // empty number is rejected in onViewClicked.
                if (s.length() == 11) {
                    tvGetphonecode.setTextColor(getResources().getColor(R.color.red_btn_bg_color));
                } else {
                    tvGetphonecode.setTextColor(getResources().getColor(R.color.colorTextColor));
                }
            }
        });

        // 隐私协议开始字段
        int secretStart = secretTipText.length() + 1;
        // 隐私协议结束字段
        int secretEnd = secretStart + secretText.length();
        // 用户协议开始字段
        int agreeStart = secretEnd + tipText.length() + 1;
        // 用户协议结束字段
        int agreeEnd = agreeStart + agreeText.length() + 1;

        // The offsets assume totalContent holds the tip text, one extra character, the secret
        // text, the tip text, one character, then the agreement text. With lengths 10, 4, 3 and 4
        // the privacy span covers 11 to 15 and the agreement span covers 19 to 24. Any offset
        // beyond totalContent makes setSpan throw IndexOutOfBoundsException.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(totalContent);
        spannableStringBuilder.setSpan(new RegisterActivity.PrivacySpan(), secretStart,
                secretEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new RegisterActivity.AgreementSpan(), agreeStart,
                agreeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan
        // onClick handlers, and the links would not respond.
        tvprotocol.setMovementMethod(LinkMovementMethod.getInstance());

        tvprotocol.setText(spannableStringBuilder);

    }

    // 隐私协议
    private class PrivacySpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            CampaignActivity.start(RegisterActivity.this, Constant.SECRUTURL);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // This does not call super, so the default link styling (link colour and underline) is
            // skipped. Only this colour is applied.
            ds.setColor(activity.getResources().getColor(R.color.colorFE4F51));
        }
    }

    // 用户协议
    private class AgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // This opens the agreement page in CampaignActivity, just as the privacy span opens
            // its own address.
            CampaignActivity.start(RegisterActivity.this, Constant.ARGEURL);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(activity.getResources().getColor(R.color.colorFE4F51));
        }
    }

    // Counts down from time to 0, one value per second
    public Observable<Integer> countdown(final int time) {

        // A negative time is clamped to 0, so countdown(-5) emits a single 0 and completes.
        final int count = time >= 0 ? time : 0;

        // The first tick fires at once and ticks are delivered on the main thread so subscribers
        // can touch views. With time 30 the values run 30, 29, and so on down to 0. take(31) then
        // completes the stream after about 30 seconds.
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) throws Exception {
                        return count - aLong.intValue();
                    }
                })
                .take(count + 1);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a countdown that is still running, so its observer does not keep
        // updating this activity after destruction.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDataLoaded(Object result) {

    }


    @OnClick({R.id.back_title, R.id.tv_getphonecode, R.id.btn_login, R.id.tv_protocol, R.id.cb_mycheckbox, R.id.iv_lookpassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_protocol and cb_mycheckbox are bound to this handler but fall into default and do
            // nothing. The protocol links react through their spans instead.
            case R.id.back_title:
                finish();
                break;
            case R.id.tv_getphonecode:
                if (Tools.isEmptyString(edtPhone.getText().toString())) {
                    showToast(getString(R.string.app_input_tele));
                    return;
                }
                sendVerificationCode();
                break;
            case R.id.btn_login:
                // The checks run in this order and stop at the first failure, so only one toast
                // shows. A password such as 12345 passes the empty check but fails the length
                // check, because 5 is less than 6.
                if (Tools.isEmptyString(edtPhone.getText().toString())) {
                    showToast(getString(R.string.app_input_tele));
                    return;
                }
                if (Tools.isEmptyString(edtphonecode.getText().toString())) {
                    showToast(getString(R.string.app_binding_incode));
                    return;
                }
                if (Tools.isEmptyString(edtPassword.getText().toString())) {
                    showToast(getString(R.string.app_enter_pass));
                    return;
                }
                if (edtPassword.getText().toString().length() < 6) {
                    showToast(getString(R.string.app_more_six));
                    return;
                }
                // The click event (0) is logged before the request is sent, whatever the request's
                // outcome.
                logRegisterEvent(0);
                presenter.registerWithCode(edtPhone.getText().toString(), edtphonecode.getText().toString(), edtPassword.getText().toString(), "");
                break;
            case R.id.iv_lookpassword:
                // The selected state stores the visibility choice. When selected the password
                // shows as plain text, and when not selected it is masked.
                view.setSelected(!view.isSelected());
                edtPassword.setTransformationMethod(view.isSelected() ?
                        HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;

            default:
                break;
        }
    }


    public void sendVerificationCode() {
        // The code is requested before the countdown starts, so the label is locked even while the
        // request is still pending. The countdown does not wait for the request to succeed.
        presenter.sendSmsCode(edtPhone.getText().toString(), "", "");

        // This 30-second countdown keeps the label from being clicked again until it completes.
        disposables.add(countdown(30)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeWith(new DisposableObserver<Integer>() {

                    @Override
                    public void onNext(Integer value) {

                        // The check guards against the view being null once the bindings have been
                        // cleared while a tick is still pending.
                        if (tvGetphonecode != null) {
                            // The label shows the remaining seconds, from 30s down to 0s.
                            tvGetphonecode.setText(value + "s");
                            tvGetphonecode.setClickable(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // On completion the label gets its original text back and becomes
                        // clickable again.
                        if (tvGetphonecode != null) {
                            tvGetphonecode.setText(getString(R.string.app_binding_code));
                            tvGetphonecode.setClickable(true);
                        }
                    }
                }));
    }
}
