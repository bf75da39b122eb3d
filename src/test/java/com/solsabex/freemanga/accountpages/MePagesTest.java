package com.solsabex.freemanga.accountpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.Tools;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.mvp.feedback.FeedBackActivity;
import com.solsabex.freemanga.mvp.logoff.LogOffActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.settting.MySettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MePagesTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    /** D12: settings' delete-account row; the server drops the account and the app logs out. */
    @Test
    public void deleteAccount() throws Exception {
        Member.login("gone@example.com");
        MainActivity main = Member.meTab();
        MySettingsActivity settings = Member.open(main, R.id.cv_settings, MySettingsActivity.class);
        LogOffActivity logOff = Member.open(settings, R.id.rl_logoff, LogOffActivity.class);
        logOff.findViewById(R.id.btn_logoff).performClick();
        assertTrue(AppHarness.waitUntil(logOff::isFinishing, 5000));
        assertEquals(logOff.getString(R.string.app_submit_review), Member.toast());
        assertFalse(LocalDataManager.getInstance().isLogin());
        assertEquals("No account for this e-mail", RetrofitClient.getService()
                .loginByPassword("gone@example.com", Tools.StringMD5("secret1")).blockingFirst().getMsg());
    }

    /** D13: feedback with an empty text is refused before sending; with text it is sent and the screen closes. */
    @Test
    public void feedback() throws Exception {
        MainActivity main = Member.meTab();
        FeedBackActivity feedback = Member.open(main, R.id.cv_feedback, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.edt_phone)).setText("5550101");
        feedback.findViewById(R.id.btn_sure).performClick();
        assertEquals(feedback.getString(R.string.app_enter_feedback), Member.toast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("Pages load slowly");
        feedback.findViewById(R.id.btn_sure).performClick();
        assertTrue(AppHarness.waitUntil(feedback::isFinishing, 5000));
        assertEquals(feedback.getString(R.string.app_success_feedback), Member.toast());
    }
}
