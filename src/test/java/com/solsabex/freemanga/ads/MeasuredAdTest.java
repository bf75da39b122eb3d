package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.main.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Own ads with viewability thresholds (1 s at half visible) and an Open Measurement verification: the Me tab's
 * native card, below the fold, reports its impression only once scrolled into view for a second; the newer OM script
 * the ads name is fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasuredAdTest {

    private static final String SLOT = "YOUR_AD_SLOT_ID";

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    @Test
    public void impressionWaitsUntilSeenLongEnough() throws Exception {
        try {
            AdServerStats.set("measured=1");
            int imps = AdServerStats.count("imp:" + SLOT);
            int scripts = AdServerStats.count("omjs");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppHarness.waitUntil(() -> false, 1500);
            ViewGroup bar = main.findViewById(R.id.bottomBar);
            bar.getChildAt(3).performClick();
            assertTrue(AppHarness.waitUntil(() -> main.findViewById(R.id.native_ad_title) != null, 15000));
            assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("omjs") == scripts + 1, 10000));

            // Below the fold: no impression however long it waits there.
            AppHarness.waitUntil(() -> false, 2000);
            assertEquals(imps, AdServerStats.count("imp:" + SLOT));

            View ad = main.findViewById(R.id.me_ad_view);
            ad.requestRectangleOnScreen(new Rect(0, 0, ad.getWidth(), ad.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(300);
            assertEquals(imps, AdServerStats.count("imp:" + SLOT));
            assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("imp:" + SLOT) == imps + 1, 10000));
        } finally {
            AdServerStats.set("measured=0");
        }
    }
}
