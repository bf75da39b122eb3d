/*
 * Opens MainActivity, switches to the Me tab by clicking the fourth child of the bottom bar, and
 * checks the native card the ad server fills. The card's title, body and call to action must match
 * the served texts, its icon and cover must hold pictures, and one impression must be counted.
 * With fill off, the ad is still requested but me_ad_view must stay without children. drawn
 * searches a view tree for any ImageView that has a drawable.
 */
package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.zero.mediation.ad.view.TIconView;
import com.zero.mediation.ad.view.TMediaView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Me tab's native ad, drawn by TAdNativeView into the app's native_ad card (texts, icon, cover), or none. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    @Test
    public void meTabShowsNativeAdCard() throws Exception {
        // Baseline of the slot's impression total, compared against after the card is shown.
        int imps = AdServerStats.count("imp:YOUR_AD_SLOT_ID");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits a fixed 1500 ms before tapping the tab; the never-true condition makes waitUntil
        // run the whole time.
        AppHarness.waitUntil(() -> false, 1500);
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        // The Me tab is taken by position, index 3 of the bar, so reordering the tabs breaks this
        // test.
        bar.getChildAt(3).performClick();
        assertTrue(AppHarness.waitUntil(() -> main.findViewById(R.id.native_ad_title) != null, 15000));
        assertEquals("FreeManga", ((TextView) main.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Thousands of comics, free to read.", ((TextView) main.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Read now", ((TextView) main.findViewById(R.id.call_to_action)).getText().toString());
        TIconView icon = main.findViewById(R.id.native_ad_icon);
        TMediaView cover = main.findViewById(R.id.coverview);
        // The icon and cover load asynchronously after the texts appear, so each gets its own wait
        // and message.
        assertTrue("icon drawn", AppHarness.waitUntil(() -> drawn(icon), 10000));
        assertTrue("cover drawn", AppHarness.waitUntil(() -> drawn(cover), 10000));
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("imp:YOUR_AD_SLOT_ID") == imps + 1, 10000));
    }

    @Test
    public void noAdLeavesMeTabWithoutCard() throws Exception {
        try {
            // No fill for this slot; the finally block turns fill back on.
            AdServerStats.set("fill=0&pmid=YOUR_AD_SLOT_ID");
            int requests = AdServerStats.count("ad:YOUR_AD_SLOT_ID");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppHarness.waitUntil(() -> false, 1500);
            ViewGroup bar = main.findViewById(R.id.bottomBar);
            bar.getChildAt(3).performClick();
            // The rising request total shows that the Me tab did ask for an ad before its
            // emptiness is checked.
            assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("ad:YOUR_AD_SLOT_ID") == requests + 1, 15000));
            // A fixed 2000 ms pause gives a late card time to appear before the child count is
            // read.
            AppHarness.waitUntil(() -> false, 2000);
            assertEquals(0, ((ViewGroup) main.findViewById(R.id.me_ad_view)).getChildCount());
        } finally {
            AdServerStats.set("fill=1&pmid=YOUR_AD_SLOT_ID");
        }
    }

    /** Whether the view holds a picture somewhere inside. */
    static boolean drawn(View v) {
        // An ImageView counts only if it has a drawable. A ViewGroup is searched depth first and
        // the search stops at the first match, such as a TIconView whose nested ImageView has a
        // picture. Any other view gives false.
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (drawn(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
