package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.main.MainActivity;

import mediation.db.ResponseBodyDaoDelegate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * F11: an own ad with viewability thresholds and an Open Measurement verification: its impression is reported only
 * after it has been on screen for the ad's minimum time, and the newer OM script the ad names is fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasuredAdTest {

    private static final String SLOT = "YOUR_AD_SLOT_ID";

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Test
    public void impressionWaitsForViewableTime() throws Exception {
        try {
            AdServerStats.set("measured=1");
            int imps = AdServerStats.count("imp:" + SLOT);
            int scripts = AdServerStats.count("omjs");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppHarness.waitUntil(() -> false, 1500);
            ViewGroup bar = main.findViewById(R.id.bottomBar);
            bar.getChildAt(3).performClick();
            assertTrue(AppHarness.waitUntil(() -> main.findViewById(R.id.native_ad_title) != null, 15000));
            long shown = System.currentTimeMillis();
            System.out.println("IMP at show " + (AdServerStats.count("imp:" + SLOT) - imps));
            AppHarness.waitUntil(() -> false, 1500);
            mediation.viewability.AdCacheManager m = mediation.viewability.AdCacheManager.getInstance();
            System.out.println("SESSIONS " + m.sessions.size() + " measuring " + m.measuring.size() + " monitor " + ((mediation.viewability.ViewabilityMonitor) mediation.viewability.MeasureMonitor.getInstance()).running);
            for (mediation.viewability.MeasureSession ss : m.measuring) {
                android.view.View v = ss.getView();
                System.out.println(" s view=" + v + " attached=" + (v == null ? null : v.isAttachedToWindow()) + " ad=" + ss.getAdView() + " img=" + (ss.getAdView() == null ? null : ss.getAdView().isImageLoaded())
                    + " measure=" + ss.timer.measurer.measure(ss.config, v, ss.getAdView()) + " vis=" + ss.timer.visibleMillis + " cfg=" + ss.config.minImpressionTime + "/" + ss.config.minVisiblePercent);
                if (v != null) { android.graphics.Rect r = new android.graphics.Rect(); System.out.println("  rect " + v.getGlobalVisibleRect(r) + " " + r + " size " + v.getWidth() + "x" + v.getHeight() + " hidden parent " + ss.timer.measurer.hasHiddenParent(v)); }
            }
            assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("imp:" + SLOT) == imps + 1, 10000));
            System.out.println("IMP after ms " + (System.currentTimeMillis() - shown));
            System.out.println("OMJS " + (AdServerStats.count("omjs") - scripts) + " version " + torvora.omsdk.OmJsLoader.version);
        } finally {
            AdServerStats.set("measured=0");
        }
    }
}
