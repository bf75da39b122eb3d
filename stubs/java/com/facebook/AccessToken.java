// Stand-in for Facebook Login's SDK core (com.facebook.android:facebook-core; its sign-in service
// cannot be reached here): the signed-in user's token, kept in memory until log-out.
package com.facebook;

public final class AccessToken {
    private static AccessToken current;

    private final String token;
    final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public boolean isExpired() {
        return false;
    }

    public String getToken() {
        return token;
    }
}
