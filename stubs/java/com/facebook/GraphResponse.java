// Stand-in for Facebook Login's SDK core (com.facebook.android:facebook-core; its sign-in service
// cannot be reached here): a Graph request's answer, here always without error.
package com.facebook;

public final class GraphResponse {

    GraphResponse() {
    }

    public FacebookRequestError getError() {
        return null;
    }
}
