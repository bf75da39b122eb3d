/*
 * Drives the password login screen end to end against the local server, which starts once per
 * class, while each test starts from a fresh app state. A wrong password must leave a tip and no
 * session. The right one must close the screen and store the user, and it must be sent hashed in
 * the request body.
 */
package com.solsabex.freemanga.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.Tools;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.login.login.LoginByPasswordActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.server.ServerRoutes;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    /** The Me tab's user row opens the login; a wrong password is refused, the right one logs in. */
    @Test
    public void emailAndPassword() throws Exception {
        // Creates the account on the server with password secret1, so the later wrong try uses
        // secret2 and the right try uses secret1.
        AccountScreens.account("ann@example.com", "secret1");
        MainActivity main = AccountScreens.meTab();
        // Nobody is logged in yet, so the user row on the Me tab leads to the password login
        // screen rather than to the profile editor.
        LoginByPasswordActivity login = AccountScreens.open(main.findViewById(R.id.rl_user_info), LoginByPasswordActivity.class);
        ((EditText) login.findViewById(R.id.edt_phone)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.edt_password)).setText("secret2");
        login.findViewById(R.id.btn_login).performClick();
        TextView tip = login.findViewById(R.id.tv_login_tip);
        // The login answer comes back asynchronously, so the test polls for up to five seconds for
        // the tip text to appear before reading it.
        assertTrue(AppHarness.waitUntil(() -> tip.getText().length() > 0, 5000));
        assertEquals("Wrong password", tip.getText().toString());
        assertFalse(LocalDataManager.getInstance().isLogin());

        // The password goes in the request's body, not its address.
        List<String> bodies = new ArrayList<>();
        // Wraps the login route's existing handler so each request body is recorded and then
        // passed on unchanged; the override is scoped to this try block by the returned
        // AutoCloseable.
        try (AutoCloseable own = ServerRoutes.answer(LocalServers.server(), "comic/passport/loginByPassword",
                handler -> r -> {
                    bodies.add(new String(r.body, StandardCharsets.UTF_8));
                    return handler.apply(r);
                })) {
            ((EditText) login.findViewById(R.id.edt_password)).setText("secret1");
            login.findViewById(R.id.btn_login).performClick();
            // A successful login finishes the login screen, so isFinishing marks the end of the
            // round trip.
            assertTrue(AppHarness.waitUntil(login::isFinishing, 5000));
        }
        // A singleton list proves exactly one login request was made inside the block, and its
        // whole body is password= followed by the MD5 of secret1.
        assertEquals(Collections.singletonList("password=" + Tools.StringMD5("secret1")), bodies);
        assertTrue(LocalDataManager.getInstance().isLogin());
        assertEquals("ann", LocalDataManager.getInstance().getLoginInfo().getNick());
    }
}
