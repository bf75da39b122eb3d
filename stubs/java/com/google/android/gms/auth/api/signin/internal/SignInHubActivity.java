// Plain stand-in for Google Sign-In (com.google.android.gms:play-services-auth), a sign-in service:
// the sign-in screen. It signs in one local test account at once: e-mail and id come from the
// Java system properties freemanga.google.email / freemanga.google.id, with plain defaults.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_EMAIL = "freemanga.google.email";
    public static final String EXTRA_ID = "freemanga.google.id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(EXTRA_EMAIL, System.getProperty("freemanga.google.email", "tester@example.com"));
        result.putExtra(EXTRA_ID, System.getProperty("freemanga.google.id", "100000000000000000001"));
        setResult(RESULT_OK, result);
        finish();
    }
}
