package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import org.robolectric.RuntimeEnvironment;

/** F4: the home page's own-ad banner in its TAdView. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    private static final String SLOT = "YOUR_BANNER_AD_ID";

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    @Test
    public void homeShowsTheBannerAndItsClickOpensTheLandingPage() throws Exception {
        int imps = AdServerStats.count("imp:" + SLOT);
        int clicks = AdServerStats.count("click:" + SLOT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHarness.waitUntil(() -> {
            ViewGroup banner = main.findViewById(R.id.bannerview);
            ImageView image = banner == null ? null : SplashAdTest.find(banner, ImageView.class);
            return image != null && image.getDrawable() != null;
        }, 20000));
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("imp:" + SLOT) == imps + 1, 10000));
        ImageView image = SplashAdTest.find(main.findViewById(R.id.bannerview), ImageView.class);
        image.performClick();
        // The click is reported and the ad's landing page opens in the browser.
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("click:" + SLOT) == clicks + 1, 10000));
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertTrue(landing.getDataString().startsWith(LocalServers.start() + "ssp/click?pmid=" + SLOT));
    }
}
