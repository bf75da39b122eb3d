/*
 * Drives account creation and password recovery through the login screen's buttons, with codes
 * that the local server records by address. Each test waits until a code has been recorded, reads
 * it through AccountScreens.code and types it back. It then checks that the server stores the MD5
 * of the chosen password. The static type helper, also used by ProfileTest, sets an EditText's
 * text by id.
 */
package com.solsabex.freemanga.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.Tools;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.login.login.ChangePasswordInputPasswordActivity;
import com.solsabex.freemanga.mvp.login.login.ForgetPasswordActivity;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.login.login.RegisterActivity;
import com.solsabex.freemanga.server.ServerMail;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    /** The login's register button; the mailed code is asked for; no code or a wrong one is refused, the right one registers. */
    @Test
    public void registerWithMailedCode() throws Exception {
        LoginByPasswordActivity login = AccountScreens.open(AccountScreens.meTab().findViewById(R.id.rl_user_info), LoginByPasswordActivity.class);
        RegisterActivity register = AccountScreens.open(login.findViewById(R.id.btn_register), RegisterActivity.class);
        type(register, R.id.edt_phone, "bea@example.com");
        AccountScreens.click(register.findViewById(R.id.tv_getphonecode));
        // Polls until a code is recorded for the address, so the code read later is the one this
        // click caused.
        assertTrue(AppHarness.waitUntil(() -> AccountScreens.code("bea@example.com") != null, 5000));
        type(register, R.id.edt_password, "garden7");
        AccountScreens.click(register.findViewById(R.id.btn_login));
        // With the code field still empty, the screen refuses at once with the enter-code toast,
        // so no wait is needed.
        assertEquals(register.getString(R.string.app_binding_incode), AccountScreens.toast());
        type(register, R.id.edt_phonecode, "wrong");
        AccountScreens.click(register.findViewById(R.id.btn_login));
        // A wrong code goes to the server and is refused there, so this toast is polled.
        assertTrue(AppHarness.waitUntil(() -> "The code is wrong or has expired".equals(AccountScreens.toast()), 5000));

        // The right code registers the user and closes the screen; the nick bea is the part of the
        // address before the @ sign.
        type(register, R.id.edt_phonecode, AccountScreens.code("bea@example.com"));
        AccountScreens.click(register.findViewById(R.id.btn_login));
        assertTrue(AppHarness.waitUntil(register::isFinishing, 5000));
        assertEquals("bea", LocalDataManager.getInstance().getLoginInfo().getNick());
        // The server stores only the MD5 of garden7, compared here through the same
        // Tools.StringMD5 the app uses.
        assertEquals(Tools.StringMD5("garden7"), ServerMail.field(LocalServers.server(), "bea@example.com", "md5"));
    }

    /** Forgotten password: a mailed code, checked for a sign, then the new password. */
    @Test
    public void forgottenPassword() throws Exception {
        AccountScreens.account("cal@example.com", "oldpass1");
        LoginByPasswordActivity login = AccountScreens.open(AccountScreens.meTab().findViewById(R.id.rl_user_info), LoginByPasswordActivity.class);
        ForgetPasswordActivity forget = AccountScreens.open(login.findViewById(R.id.tv_passwordlogin), ForgetPasswordActivity.class);
        type(forget, R.id.edt_phone, "cal@example.com");
        AccountScreens.click(forget.findViewById(R.id.tv_getphonecode));
        assertTrue(AppHarness.waitUntil(() -> AccountScreens.code("cal@example.com") != null, 5000));
        type(forget, R.id.edt_code, AccountScreens.code("cal@example.com"));
        AccountScreens.click(forget.findViewById(R.id.btn_getcode));
        assertTrue(AppHarness.waitUntil(forget::isFinishing, 5000));
        // A verified code closes the forgot-password screen and opens the new-password screen,
        // picked up as the next started activity.
        ChangePasswordInputPasswordActivity change = AccountScreens.next(ChangePasswordInputPasswordActivity.class);

        // On this screen the edt_phone field is the one that takes the new password.
        type(change, R.id.edt_phone, "newpass2");
        AccountScreens.click(change.findViewById(R.id.btn_getcode));
        assertTrue(AppHarness.waitUntil(change::isFinishing, 5000));
        assertEquals(change.getString(R.string.app_succ_edit), AccountScreens.toast());
        // The change both toasts success and replaces the stored hash with the MD5 of newpass2.
        assertEquals(Tools.StringMD5("newpass2"), ServerMail.field(LocalServers.server(), "cal@example.com", "md5"));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
