package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solritec.common.client.data.LocalDataManager;
import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.mvp.welcome.WelcomeActivity;
import com.zero.ta.common.widget.CountTimeView;

import mediation.ads.AdManagerImpl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The own-ad splash. A launch fetches the ad of the next one; that launch shows it with its skip button. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private static final String SLOT = "YOUR_SPLASH_AD_SLOT_ID";

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    @Test
    public void nextLaunchShowsTheSplashAdAndSkipOrItsCountdownOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdManagerImpl.cachedAds.clear();
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // No ad kept from before: the launch goes on to the home screen while the next ad and its image come in.
        assertTrue(AppHarness.waitUntil(first::isFinishing, 15000));
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The home screen ends the first run (it clears the flag once the coupon status is in).
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        assertTrue(AppHarness.waitUntil(() -> !LocalDataManager.getInstance().getIsFirstRun(), 10000));
        assertTrue(AppHarness.waitUntil(() -> AdManagerImpl.cachedAds.containsKey(SLOT), 15000));
        int imps = AdServerStats.count("imp:" + SLOT);

        ActivityController<WelcomeActivity> secondLaunch = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity second = secondLaunch.get();
        ViewGroup ad = second.findViewById(R.id.splash_ad);
        assertTrue(AppHarness.waitUntil(() -> find(ad, CountTimeView.class) != null, 15000));
        assertNotNull(find(ad, ImageView.class).getDrawable());
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("imp:" + SLOT) == imps + 1, 10000));
        assertFalse(second.isFinishing());
        // A Branch re-init meanwhile keeps the ad.
        secondLaunch.newIntent(new Intent().putExtra("branch_force_new_session", true));
        assertFalse(second.isFinishing());

        // A tap on the ad: its click is reported and its landing page opens.
        int clicks = AdServerStats.count("click:" + SLOT);
        find(ad, ImageView.class).performClick();
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("click:" + SLOT) == clicks + 1, 10000));
        assertTrue(shadowOf(app).getNextStartedActivity().toUri(0).contains("ssp/click"));
        find(ad, CountTimeView.class).performClick();
        assertTrue(second.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The launch after: its ad shows, and when its countdown ends the home screen opens.
        assertTrue(AppHarness.waitUntil(() -> AdManagerImpl.cachedAds.containsKey(SLOT), 15000));
        WelcomeActivity third = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewGroup thirdAd = third.findViewById(R.id.splash_ad);
        assertTrue(AppHarness.waitUntil(() -> find(thirdAd, CountTimeView.class) != null, 15000));
        assertTrue(AppHarness.waitUntil(third::isFinishing, 20000));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSplashWithNoFillReportsTheErrorToTheAppAndMainOpens() throws Exception {
        AdManagerImpl.cachedAds.clear();
        AdServerStats.set("fill=0&pmid=" + SLOT);
        try {
            int requests = AdServerStats.count("ad:" + SLOT);
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The looper runs with its clock standing still, so no SDK timer (source wait, load timeout) fires:
            // only the placement's error reaching WelcomeActivity's listener can open the home screen.
            long end = System.currentTimeMillis() + 15000;
            while (!welcome.isFinishing() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(welcome.isFinishing());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            // The ad fetched for the next launch: asked for, not given, nothing kept.
            assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("ad:" + SLOT) > requests, 10000));
            AppHarness.waitUntil(() -> false, 1000);
            assertFalse(AdManagerImpl.cachedAds.containsKey(SLOT));
        } finally {
            AdServerStats.set("fill=1&pmid=" + SLOT);
        }
    }
}
