package com.solsabex.freemanga.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.Tools;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.server.ServerMail;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: the Me tab of the main screen, the screen the app opened next, a new account. */
final class AccountScreens {

    private AccountScreens() {
    }

    /** MainActivity from its start, with the Me tab chosen. */
    static MainActivity meTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.waitUntil(() -> false, 1500);
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        bar.getChildAt(3).performClick();
        AppHarness.waitUntil(() -> false, 1000);
        return main;
    }

    /** Clicks the view and builds the activity the app started from it. */
    static <T extends Activity> T open(View view, Class<T> cls) {
        click(view);
        return next(cls);
    }

    /** Clicks as a user does: after what the last click set going has run (clicks are debounced on the looper). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The text of the last toast (the app's toasts carry their own layout). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** Builds the activity the app started last; it must be of the class. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** An account on the server, as registration leaves it. */
    static void account(String email, String password) {
        ServerMail.account(LocalServers.server(), email, Tools.StringMD5(password));
    }

    /** Logged in as a new account (the app's own login call; the screens read the login it saves). */
    static LoginEntity loggedIn(String email) {
        account(email, "secret1");
        LoginEntity login = RetrofitClient.getService().loginByPassword(email, Tools.StringMD5("secret1")).blockingFirst().getData();
        LocalDataManager.getInstance().saveLoginInfo(login);
        return login;
    }

    static String code(String address) {
        return ServerMail.code(LocalServers.server(), address);
    }
}
