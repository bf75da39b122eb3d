/*
 * Tests the app's start-up: what the application's onCreate leaves behind, how the splash screen
 * routes a plain launch, a share link and a notification, and how the main screen behaves. The
 * local server is started once per class, and every test begins from AppHarness.fresh. Robolectric
 * only records the activities the app starts, so each test takes them off that record in order
 * with getNextStartedActivity and builds them itself, which is how one screen leads to the next.
 */
package com.solsabex.freemanga.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solritec.common.client.bean.LoginEntity;
import com.solritec.common.client.data.Constant;
import com.solritec.common.client.data.LocalDataManager;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.webdetail.CampaignActivity;
import com.solsabex.freemanga.mvp.welcome.WelcomeActivity;
import com.solsabex.freemanga.notice.ActiveService;

import io.reactivex.plugins.RxJavaPlugins;
import mediation.ads.AdManagerImpl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app from its manifest, the splash screen and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        // Every test in the class talks to this same server instance.
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        // Each test gets a new app, so stored login, first-run flag and started-activity records
        // do not carry over between tests.
        AppHarness.fresh();
    }

    private static NEWSApplication app() {
        return (NEWSApplication) RuntimeEnvironment.getApplication();
    }

    private static WelcomeActivity launch(Bundle extras) {
        return start(extras).get();
    }

    private static ActivityController<WelcomeActivity> start(Bundle extras) {
        // The intent a launcher would send; extras are merged onto it, and null extras give a
        // plain launch.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (extras != null) {
            launch.putExtras(extras);
        }
        // setup drives create, start and resume, so the splash routing has already run when this
        // returns.
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
    }

    /** A new process holds no splash ad yet (the ad SDK caches the next one in memory). */
    private static void newProcess() {
        // AdManagerImpl.cachedAds is static and outlives AppHarness.fresh, so it is cleared by
        // hand; with it empty the splash falls back to the static image (iv_ad shown, cons_ad
        // gone).
        AdManagerImpl.cachedAds.clear();
    }

    private static Intent nextStarted() {
        // Each call removes and returns the oldest recorded start, or null when none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** onCreate runs to its end (ActiveService is its last step); the first run shows the static image, then main. */
    @Test
    public void applicationStartsAndWelcomeLeadsToMain() throws Exception {
        // Both are set during onCreate, so they only show that onCreate ran past those steps.
        assertNotNull(NEWSApplication.getAdManager());
        assertNotNull(RxJavaPlugins.getErrorHandler());
        // Services are recorded in start order, so this loop skips any that came before
        // ActiveService and ends with null if ActiveService was never started.
        Intent service = shadowOf(app()).getNextStartedService();
        while (service != null && (service.getComponent() == null
                || !ActiveService.class.getName().equals(service.getComponent().getClassName()))) {
            service = shadowOf(app()).getNextStartedService(); // a new process also starts the advertising-id lookup
        }
        assertNotNull("ActiveService started", service);
        assertTrue(shadowOf(app()).hasReceiverForIntent(new Intent(Intent.ACTION_USER_PRESENT)));

        newProcess();
        WelcomeActivity welcome = launch(null);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.iv_ad).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.cons_ad).getVisibility());
        // The splash has to finish itself within 5 seconds; waitUntil polls until then.
        assertTrue(AppHarness.waitUntil(welcome::isFinishing, 5000));
        Intent toMain = nextStarted();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The main screen it opens still sees the first run: it shows the new-reader coupon panel, then clears the flag.
        View panel = Robolectric.buildActivity(MainActivity.class, toMain).setup().get().findViewById(R.id.rl_newhand_couponget);
        // The first-run flag is still set when main starts, so the coupon panel shows and the flag
        // is cleared afterwards.
        assertTrue(AppHarness.waitUntil(() -> panel.getVisibility() == View.VISIBLE, 5000));
        assertFalse(LocalDataManager.getInstance().getIsFirstRun());
    }

    /** A share link and a notification bundle go straight to main, once; main opens the page or the comic. */
    @Test
    public void shareAndNotificationGoStraightToMain() throws Exception {
        newProcess();
        Bundle share = new Bundle();
        share.putString("type", "1");
        // The value LocalServers.start() returns is used as the server's base URL, with the
        // campaign path appended to it.
        share.putString("url", LocalServers.start() + "comic/web/campaign");
        // With share extras the splash is already finishing when setup returns, with no wait for
        // an ad.
        assertTrue(launch(share).isFinishing());
        // Main is built from the intent the splash started; that main then starts the campaign
        // page.
        Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        Intent page = nextStarted();
        assertEquals(CampaignActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(LocalServers.start() + "comic/web/campaign", page.getStringExtra(CampaignActivity.EXTRA_URL));

        Bundle notice = new Bundle();
        notice.putString(Constant.NOTIFI_TYPE, Constant.NOTIFI_COMIC_TYPE);
        notice.putString(Constant.NOTIFI_TYPE_PARAM, "101");
        Bundle extras = new Bundle();
        extras.putBundle(Constant.NOTIFI_EXTRA_BUNDLE, notice);
        assertTrue(launch(extras).isFinishing());
        Intent main = nextStarted();
        // The condition never holds, so this is a plain 500 ms wait, giving a second start the
        // time to appear.
        AppHarness.waitUntil(() -> false, 500);
        // A null here is what shows the notification bundle led to main once and not twice.
        assertNull(nextStarted());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent comic = nextStarted();
        assertEquals(ComicDetaiActivity.class.getName(), comic.getComponent().getClassName());
        assertEquals("101", comic.getStringExtra(ComicDetaiActivity.EXTRA_COMIC_ID));
    }

    /** The main screen: four tabs; coupon status shows the new-reader panel; an expired login the server refuses is dropped; Back twice prompts for notifications. */
    @Test
    public void mainShell() throws Exception {
        LoginEntity login = new LoginEntity();
        login.setUid("999");
        login.setAccessToken("old");
        login.setRefreshToken("old");
        // An expiry of 1 makes the token count as expired, so main tries the server with the "old"
        // token, the server refuses it, and the login is dropped.
        login.setTimestamp_expires(1);
        LocalDataManager.getInstance().saveLoginInfo(login);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View panel = main.findViewById(R.id.rl_newhand_couponget);
        assertTrue(AppHarness.waitUntil(() -> panel.getVisibility() == View.VISIBLE, 5000));
        assertTrue(AppHarness.waitUntil(() -> !LocalDataManager.getInstance().isLogin(), 5000));

        ViewGroup bar = main.findViewById(R.id.bottomBar);
        // Child 2 of the bar selects fragments[2]; only the chosen tab's fragment stays visible,
        // so fragments[0] becomes hidden.
        assertEquals(4, bar.getChildCount());
        bar.getChildAt(2).performClick();
        AppHarness.waitUntil(() -> false, 300);
        assertFalse(main.fragments[2].isHidden());
        assertTrue(main.fragments[0].isHidden());

        // With notifications off, the second Back asks to turn them on instead of leaving straight
        // away.
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.app_press_again), ShadowToast.getTextOfLatestToast());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        assertEquals(main.getString(R.string.app_open_notification), shadowOf(prompt).getMessage().toString());
        assertFalse(main.isFinishing());
        // The prompt itself does not end the activity; declining it does.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(AppHarness.waitUntil(main::isFinishing, 2000));
    }
}
