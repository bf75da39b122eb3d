// Stand-in for Facebook Login's SDK core (com.facebook.android:facebook-core; its sign-in service
// cannot be reached here): the login screen. It signs in one local test account at once: its user id
// comes from the Java system property freemanga.facebook.id, with a plain default.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    public static final String EXTRA_USER_ID = "freemanga.facebook.id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(EXTRA_USER_ID, System.getProperty("freemanga.facebook.id", "100000000000001"));
        setResult(RESULT_OK, result);
        finish();
    }
}
