/*
 * Runs the comic detail screen against local servers and checks the own ad slot end to end:
 * opening comic 101 must add one ad request and one impression, and tapping the call-to-action
 * must start TAdExposureActivity. That page's web view must load the server's click URL, which
 * adds one click hit. Server counters are read before acting and compared as deltas, so traffic
 * from earlier tests does not matter.
 */
package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.zero.ta.common.activity.TAdExposureActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An own (ADX) ad on the comic detail page: requested, shown and pinged; a tap opens its landing page in the SDK's page. */
@RunWith(RobolectricTestRunner.class)
public class OwnAdTest {

    /**
     * Slot id appended to the counter prefixes "ad:", "imp:" and "click:", and expected in the
     * click URL's pmid parameter.
     */
    private static final String SLOT = "YOUR_AD_SLOT_ID";

    @BeforeClass
    public static void server() throws Exception {
        // Its return value is later concatenated in front of "ssp/click" as the server's base
        // address.
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    @Test
    public void detailAdTapOpensLandingPage() throws Exception {
        // Baselines; every check after this is "baseline plus one".
        int requests = AdServerStats.count("ad:" + SLOT);
        int imps = AdServerStats.count("imp:" + SLOT);
        int clicks = AdServerStats.count("click:" + SLOT);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ComicDetaiActivity.class)
                .putExtra(ComicDetaiActivity.EXTRA_COMIC_ID, "101");
        ComicDetaiActivity detail = Robolectric.buildActivity(ComicDetaiActivity.class, open).setup().get();
        // The call-to-action view appears only once the ad has rendered, so its presence stands
        // for "ad shown".
        assertTrue(AppHarness.waitUntil(() -> detail.findViewById(R.id.call_to_action) != null, 15000));
        assertEquals(requests + 1, AdServerStats.count("ad:" + SLOT));
        // Impressions are reported after rendering and can lag, so the count is polled rather than
        // asserted at once.
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("imp:" + SLOT) == imps + 1, 10000));

        // A phone with no browser: the landing page opens in the SDK's own page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), a started intent that resolves to no activity throws, so no
        // browser can take the link and the SDK page must.
        detail.findViewById(R.id.call_to_action).performClick();
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TAdExposureActivity.class.getName(), landing.getComponent().getClassName());
        String url = landing.getStringExtra("url");
        // The URL is passed as the failure message so a mismatch shows what was opened.
        assertTrue(url, url.startsWith(LocalServers.start() + "ssp/click?pmid=" + SLOT));
        // Robolectric records started activities without launching them, so the landing page is
        // built from its intent.
        TAdExposureActivity page = Robolectric.buildActivity(TAdExposureActivity.class, landing).setup().get();
        WebView web = page.findViewById(com.torvora.sdk.R.id.wv_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The click hit is awaited after the web view has loaded the click URL.
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("click:" + SLOT) == clicks + 1, 10000));
    }
}
