package com.solsabex.freemanga.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.solritec.common.client.data.LocalDataManager;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.server.ServerMail;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class PartnerLoginTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    /** Google's sign-in screen answers with its account; the app logs in with the server as that partner user. */
    @Test
    public void google() throws Exception {
        LoginByPasswordActivity login = AccountScreens.open(AccountScreens.meTab().findViewById(R.id.rl_user_info), LoginByPasswordActivity.class);
        login.findViewById(R.id.ll_google).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity google = Robolectric.buildActivity(SignInHubActivity.class, asked.intent).setup().get();
        shadowOf(login).receiveResult(asked.intent, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());

        assertTrue(AppHarness.waitUntil(login::isFinishing, 5000));
        assertEquals("tester@example.com", LocalDataManager.getInstance().getLoginInfo().getNick());
        assertEquals(LocalDataManager.getInstance().getLoginInfo().getUid(),
                ServerMail.uid(LocalServers.server(), "google:100000000000000000001"));
    }

    /**
     * The real Facebook SDK (8.2.0) runs its login: no Facebook app here, so it opens its web login dialog
     * (m.facebook.com). That page can't be reached here; the test answers as the page does, with the redirect to
     * fbconnect://success carrying the token, and hands FacebookActivity's result back to the login screen. The SDK
     * then calls the callback the app registered, which asks Graph for the profile; Graph (https://graph.facebook.com)
     * can't be reached here either, so the test makes the call the app's Graph callback makes with the profile's
     * name and id.
     */
    @Test
    public void facebook() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        LoginByPasswordActivity login = AccountScreens.open(AccountScreens.meTab().findViewById(R.id.rl_user_info), LoginByPasswordActivity.class);
        login.findViewById(R.id.ll_facebook).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        ActivityController<FacebookActivity> started = Robolectric.buildActivity(FacebookActivity.class, asked.intent);
        shadowOf(started.get()).setCallingActivity(login.getComponentName());
        FacebookActivity facebook = started.setup().get();
        WebView page = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://m.facebook.com/"));

        String signed = "sig." + Base64.getEncoder().encodeToString("{\"user_id\":\"4711\"}".getBytes(StandardCharsets.UTF_8));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "fbconnect://success#access_token=EAAtoken&expires_in=5183999"
                + "&granted_scopes=public_profile&graph_domain=facebook&signed_request=" + signed);
        assertTrue(facebook.isFinishing());
        shadowOf(login).receiveResult(asked.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        assertEquals("4711", AccessToken.getCurrentAccessToken().getUserId());
        assertEquals("onSuccess: EAAtoken", ShadowLog.getLogsForTag("llqlqp00").get(0).msg);

        login.loginToServer("facebook", "Fay Reader", AccessToken.getCurrentAccessToken().getUserId());
        assertTrue(AppHarness.waitUntil(login::isFinishing, 5000));
        assertEquals("Fay Reader", LocalDataManager.getInstance().getLoginInfo().getNick());
        assertEquals(LocalDataManager.getInstance().getLoginInfo().getUid(), ServerMail.uid(LocalServers.server(), "facebook:4711"));
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
