// Stand-in for Facebook Login's SDK core (com.facebook.android:facebook-core; its sign-in service
// cannot be reached here): a failed login. The local stand-in never fails, so none is thrown.
package com.facebook;

public class FacebookException extends RuntimeException {
}
