/*
 * Opens the comic reader, leaves it by pressing Back and answering "no", and follows the
 * interstitial slot from there. The slot should start TAdActivity, report an impression and a
 * click to the local ad server, and finish both the ad and the reader once the ad is closed; with
 * no fill the reader finishes alone. Robolectric only records the start of TAdActivity, so the
 * tests build it themselves from the recorded intent. Server settings changed for the slot are set
 * back in finally blocks. openReader and leave are package-static so that NetworkAdTest can drive
 * the same path.
 */
package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.zero.ta.common.activity.TAdActivity;

import mediation.interstitial2.InterstitialAdController;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The own-ad interstitial shown in TAdActivity when the reader is left; closing it closes the reader. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    /**
     * Suffix of the "imp:", "click:", "start:" and "ad:" counters and the pmid of the settings
     * sent for the interstitial.
     */
    private static final String SLOT = "INTERSTITIAL_AD_SLOT_ID";

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    @Test
    public void leavingTheReaderShowsTheInterstitialAndClosingItClosesTheReader() throws Exception {
        ComicChapterActivity reader = openReader();
        int imps = AdServerStats.count("imp:" + SLOT);

        leave(reader);
        // peekNextStartedActivity only looks at the queue, so polling does not consume the intent
        // read just after.
        assertTrue(AppHarness.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TAdActivity.class.getName(), shown.getComponent().getClassName());
        // While the ad is up the reader stays open; it may only finish once the ad is closed.
        assertFalse(reader.isFinishing());

        // Building the activity from the recorded intent gives TAdActivity the same extras the app
        // passed when starting it.
        Activity ad = Robolectric.buildActivity(TAdActivity.class, shown).setup().get();
        // The image and close button ids come from the SDK's R class, not the app's.
        ImageView image = ad.findViewById(com.torvora.sdk.R.id.interstitial_img);
        assertTrue(AppHarness.waitUntil(() -> image.getDrawable() != null, 15000));
        assertTrue(image.isShown());
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("imp:" + SLOT) == imps + 1, 10000));

        ad.findViewById(com.torvora.sdk.R.id.close_image).performClick();
        // Closing the ad must finish both activities; either one alone keeps the wait going until
        // it times out.
        assertTrue(AppHarness.waitUntil(() -> ad.isFinishing() && reader.isFinishing(), 10000));
    }

    @Test
    public void withoutAnAdLeavingTheReaderClosesIt() throws Exception {
        // With fill off for this slot the server answers without an ad; the finally block turns
        // fill back on.
        AdServerStats.set("fill=0&pmid=" + SLOT);
        try {
            ComicChapterActivity reader = openReader();
            int asked = AdServerStats.count("ad:" + SLOT);
            leave(reader);
            // Without an ad the reader has to finish by itself, which can take longer, hence the
            // 30000 ms limit.
            assertTrue(AppHarness.waitUntil(reader::isFinishing, 30000));
            // Compared for equality after the wait, so it fails if leaving the reader asked for
            // the ad more than once.
            assertEquals(asked + 1, AdServerStats.count("ad:" + SLOT));
        } finally {
            AdServerStats.set("fill=1&pmid=" + SLOT);
        }
    }

    @Test
    public void htmlAndVastInterstitialsShowReportTheirImpressionAndClickAndClose() throws Exception {
        try {
            // Every media source reports a 5000 ms duration and no preparation delay, so the VAST
            // video can prepare and start under Robolectric.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
            // Both renders run in one test, each with its own reader, baselines and server
            // setting.
            for (String render : new String[] {"html", "vast"}) {
                AdServerStats.set("render=" + render + "&pmid=" + SLOT);
                ComicChapterActivity reader = openReader();
                int imps = AdServerStats.count("imp:" + SLOT), clicks = AdServerStats.count("click:" + SLOT);
                int starts = AdServerStats.count("start:" + SLOT);
                // The ad's WebView is kept in a static field: the page handed to it later is a new one.
                Object before = InterstitialAdController.webView == null ? null
                        : shadowOf(InterstitialAdController.webView).getLastLoadDataWithBaseURL();

                leave(reader);
                if (render.equals("html")) {
                    // The WebView is handed the ad's page and, as on a device, reports it loaded.
                    assertTrue(AppHarness.waitUntil(() -> InterstitialAdController.webView != null
                            && shadowOf(InterstitialAdController.webView).getLastLoadDataWithBaseURL() != before, 15000));
                    WebView web = InterstitialAdController.webView;
                    // The shadow WebView never loads the page, so onPageFinished is called by
                    // hand.
                    shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
                }
                assertTrue(AppHarness.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
                Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(TAdActivity.class.getName(), shown.getComponent().getClassName());
                TAdActivity ad = Robolectric.buildActivity(TAdActivity.class, shown).setup().get();
                assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("imp:" + SLOT) == imps + 1, 10000));

                if (render.equals("html")) {
                    WebView web = InterstitialAdController.webView;
                    assertTrue(web.isShown());
                    String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
                    // 17 is the length of the searched text `<a id="ad" href="`, so at points at
                    // the URL's first character. For example, if the anchor starts at index 100,
                    // at is 117, and ldp runs up to the next double quote.
                    int at = page.indexOf("<a id=\"ad\" href=\"") + 17;
                    String ldp = page.substring(at, page.indexOf('"', at));
                    // A tap on the link: the page navigates to the landing page.
                    web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
                    web.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
                    // True means the client took over the landing URL instead of loading it in the
                    // ad's WebView.
                    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ldp));
                } else {
                    // In the VAST round the video must be showing and report a start before a tap
                    // on its container counts as the click.
                    assertTrue(ad.videoContainer.isShown());
                    assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("start:" + SLOT) == starts + 1, 10000));
                    ad.videoContainer.performClick();
                }
                assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("click:" + SLOT) == clicks + 1, 10000));
                Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // toUri(0) spells out the whole intent, so the click URL is found whether it sits
                // in the data or in extras; the intent is printed if the check fails.
                assertTrue(String.valueOf(landing), landing.toUri(0).contains("ssp/click"));

                // Back from the landing page at once, the user closes the ad.
                ad.findViewById(com.torvora.sdk.R.id.close_image).performClick();
                assertTrue(AppHarness.waitUntil(() -> ad.isFinishing() && reader.isFinishing(), 10000));
            }
        } finally {
            AdServerStats.set("render=image&pmid=" + SLOT);
        }
    }

    /** The reader on the first chapter of comic 101 with its pages shown, as ComicChapterActivity.start opens a comic not on the shelf. */
    static ComicChapterActivity openReader() throws InterruptedException {
        // Comic 101, chapter 10101, an empty title and the "home" sign name are what this test
        // passes to open the reader.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ComicChapterActivity.class)
                .putExtra("bookid", 101L).putExtra("captid", 10101L).putExtra("captitle", "").putExtra("signname", "home");
        ComicChapterActivity reader = Robolectric.buildActivity(ComicChapterActivity.class, open).setup().get();
        RecyclerView pages = reader.findViewById(R.id.rv_chapters);
        // The reader counts as shown once its chapter list has an adapter with at least one page.
        assertTrue(AppHarness.waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0, 15000));
        return reader;
    }

    /** Back offers to collect the book; "no" leaves the reader through the interstitial. */
    static void leave(ComicChapterActivity reader) {
        // Only a key-down event is sent; this is enough to bring up the collect dialog.
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Uses whichever dialog Robolectric saw last, so the collect dialog must be the newest
        // one; nothing here waits for the interstitial.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
    }
}
