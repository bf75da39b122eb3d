// Stand-in for Facebook Login (com.facebook.android:facebook-login; its sign-in service cannot be
// reached here): a successful login's token.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
