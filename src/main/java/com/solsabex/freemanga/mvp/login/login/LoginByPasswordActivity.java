/*
 * Runs the login screen, where users sign in with a phone number and password or through Google or
 * Facebook. Every bound click goes to onViewClicked. The password path checks the two fields and
 * hands them to the injected presenter, and showError and onLoginSuccess are the callbacks that
 * update this screen. Google sign-in leaves through startActivityForResult and comes back in
 * onActivityResult. Facebook either reuses a valid token or logs in through LoginManager, then
 * fetches the profile. Both third-party paths end in loginToServer, which stores the login and
 * closes the screen. googleSignInClient and callbackManager are created in initViewsAndListener,
 * so it has to run before any click or activity result uses them.
 */
package com.solsabex.freemanga.mvp.login.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.base.BaseActivity;
import com.solsabex.freemanga.base.BaseObserver;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.http.RxSchedulers;
import com.solsabex.freemanga.utils.AppUtil2;
import com.solsabex.freemanga.widget.AnalyticsKeys;
import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.bean.ResponseDateT;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.KLog;
import com.solritec.common.client.utils.Tools;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import mediation.bus.CommentService;
import mediation.login.LoginContract;
import mediation.login.LoginPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码登录
 */
public class LoginByPasswordActivity extends BaseActivity<LoginPresenter> implements LoginContract.View2 {

    /**
     * Intent extra key whose value initViewsAndListener reads into loginType; start does not put
     * this extra, so loginType is null when the screen is opened through start.
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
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
    @BindView(R.id.rl_thridlogin)
    RelativeLayout rl_thridlogin;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Receives error text from showError and from a failed partner login; the binding sets it to
     * null on unbind, which is why both writers check it first.
     */
    @BindView(R.id.tv_login_tip)
    TextView tvLoginTip;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.ll_login)
    RelativeLayout llLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_passwordlogin)
    TextView tvPasswordlogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_tl)
    TextView tvTl;
    @BindView(R.id.iv_google)
    ImageView ivGoogle;
    @BindView(R.id.ll_google)
    LinearLayout llGoogle;
    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_lookpassword)
    ImageView iv_lookpassword;
    @BindView(R.id.ll_facebook)
    LinearLayout llFacebook;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.ll_weibo)
    LinearLayout llWeibo;
    @BindView(R.id.ll_thirdlogin)
    LinearLayout llThirdlogin;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;

    private LoginByPasswordActivity activityInstance;
    private String loginType;
    private FirebaseAuth firebaseAuth;
    private GoogleSignInClient googleSignInClient;
    /**
     * Collects Facebook login results that onActivityResult forwards to it, and hands them to the
     * callback registered in loginWithFacebook.
     */
    private CallbackManager callbackManager;
    private String pendingAccountId = null;
    private String pendingNickname = null;
    private String pendingAccountType = null;

    /**
     * Request code that tags the Google sign-in intent so onActivityResult can tell its result
     * apart from others.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    private static final String GENDER_READ_SCOPE = "https://www.googleapis.com/auth/user.gender.read";

    @Inject
    CommentService mBus;

    @Override
    public void initComponent() {
        setContentView(R.layout.activity_loginbypassword);
    }

    @Override
    public void initDagger() {
        activityComponent.inject(this);
    }

    @Override
    public void initViewsAndListener() {
        activityInstance = this;
        loginType = getIntent().getStringExtra(EXTRA_TYPE);

        //GOOGLE LOGIN
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        // The client is built from options that request an ID token and the email;
        // startGoogleSignIn takes its sign-in intent from here.
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        //FB LOGIN
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initToolbar() {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is offered to the Facebook callback manager first so the SDK can pick out
        // its own login result; the Google result is then matched by request code below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        //GOOGLE CALLBACK
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, and the user
                // gets a retry toast. On success the account email goes in as the nickname and the
                // account id as the partner user id.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                loginToServer("google", account.getEmail(), account.getId());
            } catch (ApiException e) {
                showToast(getString(R.string.app_try_again));
            }
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showError(String msg) {
        // The null check keeps a late error from writing to a view the binding has already
        // cleared.
        if (tvLoginTip != null)
            tvLoginTip.setText(msg);
    }

    @Override
    public void onLoginSuccess() {
        // finishAfterLogin may open BindIconActivity before this screen finishes, so a user with
        // no stored icon lands on the icon screen.
        finishAfterLogin();
        finish();
    }

    @Override
    public void onDataLoaded(Object object) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void releaseResources() {
    }

    private void finishAfterLogin() {
        // Reads the icon from the login info saved after login; an empty icon starts
        // BindIconActivity.
        if (Tools.isEmptyString(LocalDataManager.getInstance().getLoginInfo().getIcon()))
            startActivity(new Intent(this, BindIconActivity.class));
    }

    @OnClick({R.id.back_title, R.id.btn_login, R.id.tv_passwordlogin, R.id.btn_register, R.id.ll_google, R.id.iv_lookpassword, R.id.ll_facebook, R.id.ll_weibo})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back_title://返回
                finish();
                break;
            case R.id.btn_login://登录按钮
                // Checks run in order: empty phone, empty password, then a password under 6
                // characters. The first failure shows its toast and returns. For example, "12345"
                // passes the first two checks but has length 5 < 6, so it shows app_more_six.
                if (Tools.isEmptyString(edtPhone.getText().toString())) {
                    showToast(getString(R.string.app_input_tele));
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
                presenter.loginByPassword(edtPhone.getText().toString(), edtPassword.getText().toString());
                break;
            case R.id.btn_register://注册
                // Register and forgot-password both start the next screen and then close this one.
                RegisterActivity.start(this);
                finish();
                break;
            case R.id.tv_passwordlogin://忘记密码
                startActivity(ForgetPasswordActivity.newIntent(this));
                finish();
                break;
            case R.id.iv_lookpassword:

                // The icon's selected state records whether the password is shown: selected
                // switches to plain text, unselected masks it again.
                view.setSelected(!view.isSelected());
                edtPassword.setTransformationMethod(view.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;

            //THIRD LOGIN
            case R.id.ll_google:
                // isFastClick drops a repeated tap. logLoginEvent(0) records the third-party click
                // before sign-in starts.
                if (!Tools.isFastClick()) {
                    logLoginEvent(0);
                    startGoogleSignIn();
                }
                break;
            case R.id.ll_facebook:
                if (!Tools.isFastClick()) {
                    logLoginEvent(0);
                    loginWithFacebook();
                }
                break;
            case R.id.ll_weibo:

                break;
        }
    }

    /**
     * A type of 1 logs a login success and any other value logs a third-party login click, both
     * tagged with the device id. Exceptions are swallowed so an analytics failure cannot interrupt
     * login.
     */
    private void logLoginEvent(int type) {
        try {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put(AnalyticsKeys.KEY_DEVICE_ID, Tools.getDeviceId(this));
            if (type == 1) {
                AppsFlyerLib.getInstance().logEvent(this, AnalyticsKeys.EVENT_LOGIN_SUCCESS, eventValue);

            } else {
                AppsFlyerLib.getInstance().logEvent(this, AnalyticsKeys.EVENT_THIRD_LOGIN_CLICK, eventValue);
            }

        } catch (Exception ignored) {

        }
    }

    /**
     * Sends a third-party account to the backend. An empty spUserId stops here with a retry toast
     * and no request. The service call takes the arguments in the order type, user id, nickname,
     * not the order of this method's parameters.
     */
    public void loginToServer(final String accountType, String nickname, String spUserId) {
        if (!Tools.isEmptyString(spUserId)) {

            // The scheduler transformer moves the work off the main thread and back, and
            // bindLifecycle ties the subscription to this activity's lifecycle.
            RetrofitClient.getService().loginByPartner(accountType, spUserId, nickname, AppUtil2.getDeviceInfo(this))
                    .compose(RxSchedulers.getSchedulerTransformer()).compose(this.<ResponseDateT<LoginEntity>>bindLifecycle())
                    .subscribe(new BaseObserver<ResponseDateT<LoginEntity>>() {
                        @Override
                        public void onFailure(Throwable e) {
                            showToast(getString(R.string.app_try_again));
                        }

                        @Override
                        public void onSuccess(ResponseDateT<LoginEntity> response) {
                            // A missing or unsuccessful response shows the server message, when
                            // there is one, and stops before anything is saved.
                            if (response == null || !Tools.isNetSuccess(response)) {
                                if (response != null && response.getMsg() != null && tvLoginTip != null)
                                    tvLoginTip.setText(response.getMsg());
                                return;
                            }
                            // On success the login info and platform type are saved, the success
                            // event is logged with type 1, and the screen closes.
                            if (response != null && response.getData() != null && !response.getData().equals("")) {
                                LocalDataManager.getInstance().saveLoginInfo(response.getData());
                                LocalDataManager.getInstance().saveThirdPlatForm(accountType);
                                logLoginEvent(1);
                                LoginByPasswordActivity.this.finish();
                            }
                        }
                    });
        } else {
            showToast(getString(R.string.app_try_again));
            return;
        }
    }

    private void loginWithFacebook() {
        try {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            // An existing unexpired token skips the login dialog and goes straight to the profile
            // request.
            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
            if (isLoggedIn) {
                requestFacebookProfile(accessToken);
            } else {
                // Asks only for public_profile. The result comes back through onActivityResult to
                // callbackManager and then to the callback registered below.
                LoginManager.getInstance()
                        .logInWithReadPermissions(LoginByPasswordActivity.this, Arrays.asList("public_profile"));

                // On success the fresh token is used for the profile request. A cancel does
                // nothing, and an error is only logged.
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        AccessToken accessToken = loginResult.getAccessToken();
                        requestFacebookProfile(accessToken);
                        KLog.e("llqlqp00", "onSuccess: " + accessToken.getToken());
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        KLog.e("lqp00", "onError: " + exception.getMessage());
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    private void requestFacebookProfile(AccessToken accessToken) {
        // Fetches the profile for the token asynchronously. On success it reads "name" and "id"
        // and passes them to loginToServer as nickname and partner user id with type "facebook". A
        // missing key throws JSONException, which is printed, and login stops.
        GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                if (response.getError() != null) {
                    System.out.println("ERROR");
                } else {
                    System.out.println("Success");
                    try {
                        KLog.e("lqp00", "JSON Result" + jsonObject);

                        String userName = jsonObject.getString("name");
                        String userId = jsonObject.getString("id");

                        loginToServer("facebook", userName, userId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).executeAsync();
    }

    private void startGoogleSignIn() {
        // The result returns to onActivityResult under RC_GOOGLE_SIGN_IN.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
    }


    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginByPasswordActivity.class);
        ((Activity) context).startActivity(intent);
    }

}
