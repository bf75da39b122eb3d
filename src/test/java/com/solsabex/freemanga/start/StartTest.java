package com.solsabex.freemanga.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.facebook.FacebookSdk;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.welcome.WelcomeActivity;
import com.solsabex.freemanga.notice.ActiveService;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Test
    public void explore() throws Exception {
        NEWSApplication app = (NEWSApplication) RuntimeEnvironment.getApplication();
        System.out.println("adManager " + NEWSApplication.getAdManager() + " rx " + RxJavaPlugins.getErrorHandler() + " fb " + FacebookSdk.isInitialized());
        Intent svc = shadowOf(app).getNextStartedService();
        System.out.println("service " + svc);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        System.out.println("iv_ad " + welcome.findViewById(R.id.iv_ad).getVisibility() + " cons " + welcome.findViewById(R.id.cons_ad).getVisibility());
        long t = System.currentTimeMillis();
        AppHarness.waitUntil(() -> welcome.isFinishing(), 15000);
        System.out.println("finishing after " + (System.currentTimeMillis() - t));
        System.out.println("next " + shadowOf(app).getNextStartedActivity());
    }
}
