// Stand-in for Facebook Login's SDK core (com.facebook.android:facebook-core; its sign-in service
// cannot be reached here): a Graph request's error. The local "me" request always answers, so none is made.
package com.facebook;

public final class FacebookRequestError {

    private FacebookRequestError() {
    }
}
