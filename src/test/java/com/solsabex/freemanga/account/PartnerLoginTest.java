/*
 * Checks Google and Facebook sign-in from the login screen without real partner services.
 * Robolectric captures the partner activity the login screen asks to start, builds it with that
 * same intent, and hands its result code and result intent back to the login screen as an activity
 * result. The app then logs in with the local server, and each test checks that the stored user is
 * the server's user for that partner id.
 */
package com.solsabex.freemanga.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.solritec.common.client.data.LocalDataManager;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.settting.MySettingsActivity;
import com.solsabex.freemanga.server.ServerMail;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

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
        // Robolectric records the started-for-result intent instead of launching anything, so the
        // test reads it and decides what runs next.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity google = Robolectric.buildActivity(SignInHubActivity.class, asked.intent).setup().get();
        // Delivers the sign-in screen's own result back to the login screen, the step the system
        // would normally take on return.
        shadowOf(login).receiveResult(asked.intent, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());

        assertTrue(AppHarness.waitUntil(login::isFinishing, 5000));
        assertEquals("tester@example.com", LocalDataManager.getInstance().getLoginInfo().getNick());
        // The server keys partner users by provider and account id, so the local uid must match
        // the one stored under google:100000000000000000001.
        assertEquals(LocalDataManager.getInstance().getLoginInfo().getUid(),
                ServerMail.uid(LocalServers.server(), "google:100000000000000000001"));
    }

    /**
     * The Facebook button opens Facebook's login screen, which answers with its account; the app's own callback
     * asks Graph for the profile and logs in with the server as that partner user; log-out in settings signs out of
     * Facebook.
     */
    @Test
    public void facebook() throws Exception {
        MainActivity main = AccountScreens.meTab();
        LoginByPasswordActivity login = AccountScreens.open(main.findViewById(R.id.rl_user_info), LoginByPasswordActivity.class);
        login.findViewById(R.id.ll_facebook).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity facebook = Robolectric.buildActivity(FacebookActivity.class, asked.intent).setup().get();
        // Same hand-off as the Google case: the Facebook screen's result goes back to the login
        // screen, whose callback then asks Graph for the profile.
        shadowOf(login).receiveResult(asked.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());

        assertTrue(AppHarness.waitUntil(login::isFinishing, 5000));
        assertEquals("Fay Reader", LocalDataManager.getInstance().getLoginInfo().getNick());
        assertEquals(LocalDataManager.getInstance().getLoginInfo().getUid(),
                ServerMail.uid(LocalServers.server(), "facebook:100000000000001"));

        MySettingsActivity settings = AccountScreens.open(main.findViewById(R.id.cv_settings), MySettingsActivity.class);
        AccountScreens.click(settings.findViewById(R.id.rl_logout));
        // Logging out of the app must also clear the Facebook SDK's current access token.
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
