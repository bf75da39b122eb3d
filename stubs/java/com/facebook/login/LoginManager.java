// Stand-in for Facebook Login (com.facebook.android:facebook-login; its sign-in service cannot be
// reached here): login opens the local login screen (FacebookActivity), whose result becomes the
// current token and the callback's LoginResult; log-out drops the token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Login ignores the requested permissions and opens the local FacebookActivity, not Facebook's app
 * or web sign-in; any result other than RESULT_OK with data becomes onCancel, so the callback's
 * onError is never called.
 */
public final class LoginManager {
    /** CallbackManagerImpl.RequestCodeOffset.Login's request code. */
    private static final int REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.onCancel();
                    return;
                }
                String userId = data.getStringExtra(FacebookActivity.EXTRA_USER_ID);
                AccessToken token = new AccessToken("local-" + userId, userId);
                AccessToken.setCurrentAccessToken(token);
                Log.i("LoginManager", "logged in " + userId);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Log.i("LoginManager", "logged out");
    }
}
