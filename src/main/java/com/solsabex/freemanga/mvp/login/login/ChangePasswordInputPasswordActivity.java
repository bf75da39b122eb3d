/*
 * Takes a new password for a phone number and submits it, together with a sign string, to the
 * presenter. start puts the phone number, type and sign into the intent, and initViewsAndListener
 * reads back the phone number and sign. The submit button accepts input of at least six characters
 * and passes it to presenter.setPassword. onLoginSuccess then shows a toast and closes the screen.
 */
package com.solsabex.freemanga.mvp.login.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.solritec.common.client.utils.Tools;

import mediation.login.LoginContract;
import mediation.login.LoginPresenter;

/**
 * 找回密码输入新密码界面
 */
public class ChangePasswordInputPasswordActivity extends BaseActivity<LoginPresenter>implements LoginContract.View2 {
    /**
     * These are intent extra keys; EXTRA_SIGN is private, so callers can supply it only through
     * start.
     */
    public static String EXTRA_PHONE_NUM = "phonenum";
    public static String TYPE_CHANGE_PASSWORD = "TYPE_changePassword";//修改密码
    public static String TYPE_FORGET_PASSWORD = "TYPE_forgetPassword";//找回密码
    public static String EXTRA_TYPE = "TYPE";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phonecodehassend)
    TextView tvPhonecodehassend;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.notreceive)
    TextView notreceive;
    @BindView(R.id.receiveagain)
    TextView receiveagain;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
	private static String EXTRA_SIGN = "sign";
    private String phoneNum = null;
    private String sign;
    /**
     * context must be an Activity: it is cast before startActivity, and any other Context throws
     * ClassCastException.
     */
    public static void start(Context context, String sign, String type, String phoneNum) {
        Intent intent = new Intent(context, ChangePasswordInputPasswordActivity.class);
        intent.putExtra(EXTRA_PHONE_NUM, phoneNum);
        intent.putExtra(EXTRA_TYPE, type);
		intent.putExtra(EXTRA_SIGN, sign);
        ((Activity) context).startActivity(intent);
    }
   
    @Override
    public void initComponent() {
        setContentView(R.layout.activity_inputnewpassword);
    }

    @Override
    public void initDagger() {
        activityComponent.injectChangePasswordActivity(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewsAndListener() {
		// Both values are null when the screen was started without the matching extras, and they
		// are passed to setPassword unchecked.
		sign = getIntent().getStringExtra(EXTRA_SIGN);
        phoneNum = getIntent().getStringExtra(EXTRA_PHONE_NUM);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.btn_getcode,R.id.notreceive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_getcode:
                // Input shorter than six characters, such as "12345", is rejected with a toast and
                // never sent; "123456" passes.
                if (Tools.isEmptyString(edtPhone.getText().toString())||edtPhone.getText().toString().length()<6) {
                    showToast(getString(R.string.app_binding_incode));
                    break;
                }
				// The text of edtPhone reaches setPassword as the third argument, after the phone
				// number and sign read from the intent.
				presenter.setPassword(phoneNum,sign,edtPhone.getText().toString());
                break;
			// This case only absorbs the click and does nothing else.
			case R.id.notreceive:
				break;
        }
    }

    @Override
    public void onDataLoaded(Object results) {

    }

    @Override
    public void onLoginSuccess() {
        // The toast comes first: a finishing screen shows none.
        showToast(getString(R.string.app_succ_edit));
        finish();
    }
}
