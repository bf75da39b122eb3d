package com.solsabex.freemanga.accountpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solritec.common.client.bean.ResponseDateT;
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
import org.robolectric.android.controller.ActivityController;

/** Steps these tests share: a logged-in reader, the Me tab, the screen the app opened next. */
final class Member {

    private Member() {
    }

    static void fresh() throws ReflectiveOperationException {
        AppHarness.fresh();
    }

    /** An account on the server, logged in through the app's own API call and saved as the login presenter does. */
    static void login(String email) {
        ServerMail.account(LocalServers.server(), email, Tools.StringMD5("secret1"));
        ResponseDateT<com.solritec.common.client.bean.LoginEntity> answer = RetrofitClient.getService()
                .loginByPassword(email, Tools.StringMD5("secret1")).blockingFirst();
        LocalDataManager.getInstance().saveLoginInfo(answer.getData());
    }

    /** MainActivity from its start, with the Me tab chosen. */
    static MainActivity meTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.waitUntil(() -> false, 1500);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        AppHarness.waitUntil(() -> false, 1000);
        return main;
    }

    /** Clicks the view (of the activity) and builds the activity the app started from it. */
    static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        View view = from.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        return next(cls);
    }

    /** The text of the last toast (the app's own toast layout or a plain one). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        android.widget.TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_message);
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Builds the activity the app started last; it must be of the class. */
    static <T extends Activity> T next(Class<T> cls) {
        return started(cls).get();
    }

    /** The controller of the activity the app started last, built and resumed. */
    static <T extends Activity> ActivityController<T> started(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }
}
