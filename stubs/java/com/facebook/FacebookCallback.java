// Stand-in for Facebook Login's SDK core (com.facebook.android:facebook-core; its sign-in service
// cannot be reached here): the outcome of a login.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
