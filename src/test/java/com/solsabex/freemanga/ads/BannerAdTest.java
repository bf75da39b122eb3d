package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.browse.Browse;
import com.solsabex.freemanga.mvp.home.HomeDetailFragment;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.sydedex.core.utils.ScreenUtil;
import com.zero.adxlibrary.excuter.AdxBanner;
import com.zero.mediation.ad.TBannerAd;
import com.zero.ta.common.mraid.video.VideoPlayer;

import mediation.loader.BestTimeLoader;
import mediation.mraid.MraidView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/** The home page's own-ad banner in its TAdView; an MRAID banner's video in the SDK's player. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    /**
     * Used as the suffix of the "imp:", "click:" and "ad:" counters and as the pmid in server
     * settings and the click URL, so it has to be the id the home page's banner requests.
     */
    private static final String SLOT = "YOUR_BANNER_AD_ID";

    /**
     * Runs once before the tests; the same call also gives the base URL that is prefixed to paths
     * such as ssp/click below.
     */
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
        // Baselines are read before the activity exists, so the impression and click caused by
        // this test are what move the totals, e.g. 4 before and 5 after.
        int imps = AdServerStats.count("imp:" + SLOT);
        int clicks = AdServerStats.count("click:" + SLOT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // findViewById and SplashAdTest.find may both return null while the layout or the ad is
        // not ready yet, so the container, the image and its drawable are each checked on every
        // poll, for up to 20000 ms.
        assertTrue(AppHarness.waitUntil(() -> {
            ViewGroup banner = main.findViewById(R.id.bannerview);
            ImageView image = banner == null ? null : SplashAdTest.find(banner, ImageView.class);
            return image != null && image.getDrawable() != null;
        }, 20000));
        // The impression is awaited only after the picture is in place; the wait ends as soon as
        // the total reaches the baseline plus one.
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("imp:" + SLOT) == imps + 1, 10000));
        ImageView image = SplashAdTest.find(main.findViewById(R.id.bannerview), ImageView.class);
        image.performClick();
        // The click is reported and the ad's landing page opens in the browser.
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("click:" + SLOT) == clicks + 1, 10000));
        // Takes and removes the oldest intent from Robolectric's record of started activities; an
        // activity started earlier in the test would be returned here instead.
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        // Only the prefix is compared, so the click endpoint may carry more query parameters after
        // the pmid.
        assertTrue(landing.getDataString().startsWith(LocalServers.start() + "ssp/click?pmid=" + SLOT));
    }
    @Test
    public void aBannerArrivingAfterHomeIsLeftIsReleasedNotShown() throws Exception {
        int requests = AdServerStats.count("ad:" + SLOT);
        int imps = AdServerStats.count("imp:" + SLOT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Finishing right after setup leaves the banner request in flight, and the response can
        // only arrive after the page is gone.
        main.finish();
        // Seeing the request counter rise proves that the ad really was fetched, so the checks
        // below are not passing only because no ad came.
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("ad:" + SLOT) == requests + 1, 20000));
        // A condition that is never true makes waitUntil wait the full 3000 ms; its false result
        // is ignored, which gives the late response time to be handled.
        AppHarness.waitUntil(() -> false, 3000);
        assertNull(SplashAdTest.find(main.findViewById(R.id.bannerview), ImageView.class));
        // An unchanged impression total shows that the released banner was never reported as seen.
        assertEquals(imps, AdServerStats.count("imp:" + SLOT));
    }
    @Test
    public void anMraidBannerGetsTheBridgeScriptAndItsCommandsReachTheSdk() throws Exception {
        try {
            // Switches this slot's creative to MRAID on the server; the finally block switches it
            // back to image.
            AdServerStats.set("render=mraid&pmid=" + SLOT);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeDetailFragment home = Browse.fragment(main, HomeDetailFragment.class);
            // The TBannerAd is reached through a private field of the fragment, so renaming that
            // field breaks this test at getDeclaredField.
            Field field = HomeDetailFragment.class.getDeclaredField("bannerAd");
            field.setAccessible(true);
            TBannerAd banner = (TBannerAd) field.get(home);
            // The creative's page goes into the MRAID web view, which reports it loaded as a device's would.
            WebView[] web = {null};
            // The loader, its ad list, the AdxBanner's bannerAd and the renderer's mraidView can
            // each still be missing, so every poll walks the chain again. web is a one-element
            // array because the lambda can only capture effectively final locals, and the view is
            // needed after the wait.
            assertTrue(AppHarness.waitUntil(() -> {
                BestTimeLoader<?, ?> loader = banner.getBestTimeLoader();
                if (loader != null && !loader.adList.isEmpty() && ((AdxBanner) loader.adList.get(0)).bannerAd != null) {
                    MraidView mraid = ((AdxBanner) loader.adList.get(0)).bannerAd.api.renderer.mraidView;
                    web[0] = mraid == null ? null : mraid.getWebView();
                }
                return web[0] != null && shadowOf(web[0]).getLastLoadDataWithBaseURL() != null;
            }, 20000));
            // The bridge script comes first in the page, before the creative's own script that names mraid.js.
            String page = shadowOf(web[0]).getLastLoadDataWithBaseURL().data;
            assertTrue(page.contains("window.mraidbridge = {"));
            // Both markers must be present: if "mraid.js" were missing, its indexOf of -1 would
            // make the comparison fail.
            assertTrue(page.indexOf("window.mraidbridge = {") < page.indexOf("<script src=\"mraid.js\">"));
            // Robolectric's shadow WebView never runs the page, so the client is told by hand that
            // loading finished; the next wait checks that the banner then becomes shown.
            shadowOf(web[0]).getWebViewClient().onPageFinished(web[0], "about:blank");
            assertTrue(AppHarness.waitUntil(web[0]::isShown, 10000));
            WebViewClient bridge = shadowOf(web[0]).getWebViewClient();

            // mraid.resize and mraid.setOrientationProperties: the banner takes the size, the page the orientation.
            bridge.shouldOverrideUrlLoading(web[0], "mraid://resize?width=300&height=250&offsetX=0&offsetY=0");
            assertEquals(ScreenUtil.dip2px(250), web[0].getLayoutParams().height);
            // With orientation changes disallowed and landscape forced, the hosting MainActivity's
            // requested orientation must become SCREEN_ORIENTATION_LANDSCAPE.
            bridge.shouldOverrideUrlLoading(web[0], "mraid://setOrientationProperties?allowOrientationChange=false&forceOrientation=landscape");
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());

            // mraid.storePicture: the picture is downloaded into the app's Pictures folder.
            bridge.shouldOverrideUrlLoading(web[0], "mraid://storePicture?uri=" + Uri.encode(LocalServers.start() + "ssp/ad.png"));
            File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ad.png");
            // length() is 0 both for a missing file and for an empty one, so this waits for a
            // download that actually wrote bytes.
            assertTrue(AppHarness.waitUntil(() -> picture.length() > 0, 10000));

            // mraid.createCalendarEvent: once the reader agrees, the event goes into the calendar.
            bridge.shouldOverrideUrlLoading(web[0], "mraid://createCalendarEvent?json=" + Uri.encode(
                    "{\"description\":\"FreeManga night\",\"start\":\"2026-12-24T20:00\",\"end\":\"2026-12-24T21:00\"}"));
            // Taps the positive button of the most recent AlertDialog; the event is only inserted
            // after this confirmation.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            List<ShadowContentResolver.InsertStatement> inserts = shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
            assertTrue(AppHarness.waitUntil(() -> !inserts.isEmpty(), 5000));
            // The first recorded insert is taken as the event, and the JSON's "description" must
            // land in the TITLE column.
            ContentValues event = inserts.get(0).getContentValues();
            assertEquals("FreeManga night", event.getAsString(CalendarContract.Events.TITLE));

            // The creative's Play button: mraid.playVideo reaches the SDK as an mraid: URL.
            String video = LocalServers.start() + "ssp/video?pid=" + SLOT;
            // A true result means the client consumed the mraid: URL instead of letting the
            // WebView navigate to it.
            assertTrue(bridge.shouldOverrideUrlLoading(web[0],
                    "mraid://playVideo?uri=" + Uri.encode(video) + "&width=320&height=180"));
            Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
            // The recorded intent is used to build the SDK's VideoPlayer, whose web view must have
            // loaded exactly the decoded uri parameter.
            VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, play).setup().get();
            assertEquals(video, shadowOf(player.webView).getLastLoadedUrl());
        } finally {
            AdServerStats.set("render=image&pmid=" + SLOT);
        }
    }
}
