/*
 * Exercises the ad SDK's start-up policy sync, the per-placement configs cached in a Room-backed
 * store, the own-ad config, and the silence (ad-free days) rules, all against the local server.
 * AdServerStats counts the server's requests by kind, such as "policy", "config", "placement:<id>"
 * and "ad:<id>", and sets the silence days the server answers; most tests read a count before an
 * action and compare after it to tell whether a request was made. Stored results are read from
 * SpUtil and TrackPrefs preferences and from ResponseBodyDaoDelegate. Tests that raise the
 * server's silence days set them back to 0 in a finally block so that later tests see no silence.
 */
package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.BuildConfig;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.server.ComicServer;
import com.solsabex.freemanga.server.ServerRoutes;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.common.utils.SpUtil;
import com.zero.mediation.ad.TBannerAd;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.config.TAdManager;

import mediation.db.ResponseBodyDaoDelegate;
import mediation.tracking2.TrackPrefs;
import torvora.config.AdConfigSync;
import torvora.config.SilenceManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The SDK's start and policy sync; the placement config and its Room cache. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    /**
     * Policy request count taken when the class starts, so that the start-up sync shows up as an
     * increase over it.
     */
    private static int policyBefore;

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
        // Read right after the server is started, before the test methods run.
        policyBefore = AdServerStats.count("policy");
    }

    @Before
    public void fresh() throws Exception {
        // Clears app state before each test; the stats counts are not reset, which is why tests
        // compare against counts read at their own start.
        AppHarness.fresh();
    }

    @Test
    public void appStartSyncsThePolicy() throws Exception {
        // NEWSApplication.onCreate has run TAdManager.init; its MediaSync answer lands on the main looper.
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("policy") > policyBefore, 10000));
        // The sync stores its load time; a value above 0 means its answer has been written.
        assertTrue(AppHarness.waitUntil(() -> SpUtil.getInstance().getLong("config_last_load_time", 0) > 0, 10000));
        String base = LocalServers.start();
        // The API addresses stored by the sync point at the local server's base address.
        assertEquals(base + "api/v1/ssp/ad/get", SpUtil.getInstance().getString("hippo_api_address", ""));
        assertEquals(base + "api/v1/sdk/conf/cl/placement/get", SpUtil.getInstance().getString("config_api_address", ""));
        // Keyword set and source timeout are the values the local policy answer carries.
        assertEquals(Collections.singleton("casino"), SpUtil.getInstance().getStringSet("sensitive_keywords", null));
        assertEquals(5000, SpUtil.getInstance().getInt("adsource_timeout", 0));
    }

    @Test
    public void homeBannerConfigIsFetchedOnceThenReadFromRoom() throws Exception {
        // Request counter key for the banner placement config.
        String slot = "placement:YOUR_BANNER_AD_ID";
        AppHarness.waitUntil(() -> SpUtil.getInstance().getLong("config_last_load_time", 0) > 0, 10000);
        // Empties the cached configs so the first home page has to ask the placement server.
        ResponseBodyDaoDelegate.getInstance().deleteAll();
        int before = AdServerStats.count(slot);

        Robolectric.buildActivity(MainActivity.class).setup();
        // The home page's banner triggers a config fetch; the test polls up to 15000 ms for it to
        // be stored in Room.
        assertTrue(AppHarness.waitUntil(() -> ResponseBodyDaoDelegate.getInstance().getAdMsgById("YOUR_BANNER_AD_ID") != null, 15000));
        ResponseBody stored = ResponseBodyDaoDelegate.getInstance().getAdMsgById("YOUR_BANNER_AD_ID");
        assertEquals(1, stored.getAdt());
        assertEquals(1, stored.getNetwork().size());
        assertEquals("YOUR_BANNER_AD_ID", stored.getNetwork().get(0).getPmid());
        // Exactly one placement request was made for the first home page.
        assertEquals(before + 1, AdServerStats.count(slot));

        // The home page again: its banner takes the stored config, the placement server is not asked.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Lets 3000 ms pass so that a request, if one were made, would have been counted.
        AppHarness.waitUntil(() -> false, 3000);
        assertEquals(before + 1, AdServerStats.count(slot));
        assertNotNull(ResponseBodyDaoDelegate.getInstance().getAdMsgById("YOUR_BANNER_AD_ID"));
    }

    @Test
    public void anExpiredConfigServesThisLoadAndIsRefreshedForTheNext() throws Exception {
        String slot = "placement:YOUR_BANNER_AD_ID";
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppHarness.waitUntil(() -> ResponseBodyDaoDelegate.getInstance().getAdMsgById("YOUR_BANNER_AD_ID") != null, 15000));
        ResponseBody stored = ResponseBodyDaoDelegate.getInstance().getAdMsgById("YOUR_BANNER_AD_ID");
        // Backdates the stored load time by 31 minutes (31 × 60 × 1000 = 1,860,000 ms) and writes
        // it back, so the next read finds the config old.
        stored.setLastLoadTime(System.currentTimeMillis() - 31 * 60 * 1000L);
        ResponseBodyDaoDelegate.getInstance().update(stored);
        // Lets 1000 ms pass before the request count is read.
        AppHarness.waitUntil(() -> false, 1000);
        int before = AdServerStats.count(slot);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner still shows an image, so the old config served this load.
        assertTrue(AppHarness.waitUntil(() -> {
            ViewGroup banner = main.findViewById(R.id.bannerview);
            ImageView image = banner == null ? null : SplashAdTest.find(banner, ImageView.class);
            return image != null && image.getDrawable() != null;
        }, 15000));
        // The stored config is then no longer expired, so a new one was fetched for the next load.
        assertTrue(AppHarness.waitUntil(() -> !ResponseBodyDaoDelegate.getInstance().getAdMsgById("YOUR_BANNER_AD_ID").isExpires(), 15000));
        // That refresh cost exactly one placement request.
        assertEquals(before + 1, AdServerStats.count(slot));
    }

    @Test
    public void silenceDaysKeepAdsAwayUntilThePolicyEndsThem() throws Exception {
        AppHarness.waitUntil(() -> SpUtil.getInstance().getLong("config_last_load_time", 0) > 0, 10000);
        int policies = AdServerStats.count("policy");
        // A caller starting the SDK with ad-free days; the policy server (silence days 0) ends them.
        TAdManager.resetConfig();
        TAdManager.AdConfigBuilder builder = new TAdManager.AdConfigBuilder()
                .setAppId(BuildConfig.AD_APP_ID).setAppToken(BuildConfig.AD_APP_TOKEN);
        // Three ad-free days from the caller; the local policy answers 0 days.
        builder.silenceDays = 3;
        TAdManager.init(RuntimeEnvironment.getApplication(), builder.build());
        // A one-element array lets the anonymous listener write the error code seen by the test.
        int[] error = {0};
        TBannerAd banner = new TBannerAd(RuntimeEnvironment.getApplication(), "YOUR_BANNER_AD_ID", 0);
        banner.setRequestBody(new TAdRequestBody.AdRequestBodyBuild().setAllianceListener(new TAdAllianceListener() {
            public void onClicked() { }

            public void onClosed() { }

            public void onShow() { }

            public void onAllianceError(TAdErrorCode code) {
                error[0] = code.getErrorCode();
            }
        }).build());
        banner.loadAd();
        // Checked right after loadAd with no wait: while silenced, the load is refused at once
        // with the silence code.
        assertEquals(TAdErrorCode.MEDIATION_SILENCE_CODE, error[0]);

        // Waits for a new policy request and for silence to end, since the policy's 0 days
        // override the caller's 3.
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("policy") > policies && !TAdManager.isSilence(), 10000));
        assertEquals(0, SpUtil.getInstance().getInt("silence_days", -1));
        error[0] = 0;
        banner.loadAd();
        // A load that gets as far as a loader, or fails, ends the wait; the error must stay 0.
        assertTrue(AppHarness.waitUntil(() -> banner.getBestTimeLoader() != null || error[0] != 0, 10000));
        assertEquals(0, error[0]);
        // Frees the banner, which was made outside any screen.
        banner.onDestroy();
    }

    @Test
    public void silenceDaysThePolicyKeepsLeaveTheHomeBannerEmpty() throws Exception {
        AppHarness.waitUntil(() -> SpUtil.getInstance().getLong("config_last_load_time", 0) > 0, 10000);
        // The server's policy answers 3 silence days, so the policy keeps the silence instead of
        // ending it.
        AdServerStats.set("silenceDays=3");
        try {
            // A start with the app's 3 ad-free days turns silence on and counts the days from then (silence_millis);
            // its policy sync (resetConfig forces it) keeps 3 days, which MediaSync stores while silenced.
            TAdManager.resetConfig();
            TAdManager.AdConfigBuilder builder = new TAdManager.AdConfigBuilder()
                    .setAppId(BuildConfig.AD_APP_ID).setAppToken(BuildConfig.AD_APP_TOKEN);
            builder.silenceDays = 3;
            TAdManager.init(RuntimeEnvironment.getApplication(), builder.build());
            // Waits for the policy's 3 days to be stored while silence is on.
            assertTrue(AppHarness.waitUntil(() -> SpUtil.getInstance().getInt("silence_days", -1) == 3, 10000));
            assertTrue(TAdManager.isSilence());
            // Silence is counted from this start, so the stored start time is less than a minute
            // old.
            assertTrue(System.currentTimeMillis() - SpUtil.getInstance().getLong("silence_millis", 0) < 60000);
            // Counts read before the home page, to show that no config or ad request follows.
            int placements = AdServerStats.count("placement:YOUR_BANNER_AD_ID");
            int ads = AdServerStats.count("ad:YOUR_BANNER_AD_ID");

            // The home page's banner load is refused before any config or ad request: the banner stays empty.
            homeBannerStaysEmpty();
            assertEquals(placements, AdServerStats.count("placement:YOUR_BANNER_AD_ID"));
            assertEquals(ads, AdServerStats.count("ad:YOUR_BANNER_AD_ID"));
        } finally {
            // Put back to 0 even when an assertion fails, so later tests do not start silenced.
            AdServerStats.set("silenceDays=0");
        }
    }

    @Test
    public void theOwnAdConfigIsFetchedOnceAndItsSilenceDaysKeepTheNextOwnAdAway() throws Exception {
        AppHarness.waitUntil(() -> SpUtil.getInstance().getLong("config_last_load_time", 0) > 0, 10000);
        // Counts of config, policy and banner ad requests before the detail page, compared after
        // both pages.
        int configs = AdServerStats.count("config");
        int policies = AdServerStats.count("policy");
        int banners = AdServerStats.count("ad:YOUR_BANNER_AD_ID");
        // The own-ad config answer now carries 3 silence days.
        AdServerStats.set("silenceDays=3");
        try {
            // The detail page's own ad is the first own-ad request: it syncs the own-ad config and is served.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ComicDetaiActivity.class)
                    .putExtra(ComicDetaiActivity.EXTRA_COMIC_ID, "101");
            ComicDetaiActivity detail = Robolectric.buildActivity(ComicDetaiActivity.class, open).setup().get();
            // The call-to-action view shows that the detail page's own ad was served before
            // silence began.
            assertTrue(AppHarness.waitUntil(() -> detail.findViewById(R.id.call_to_action) != null, 15000));
            // Silence comes from the own-ad config that was just fetched, and turns on after that
            // first ad.
            assertTrue(AppHarness.waitUntil(SilenceManager::isSilence, 10000));
            // The first own ad fetched the own-ad config exactly once.
            assertEquals(configs + 1, AdServerStats.count("config"));
            // The own-ad config's values are kept in TrackPrefs: the skip flag, the bid address on
            // the local server and the keyword set.
            assertTrue(TrackPrefs.getPrefs().getBoolean("isAllowSkipOut", false));
            assertEquals(LocalServers.start() + "api/v1/ssp/ad/get", TrackPrefs.getPrefs().getString("bid_url", ""));
            assertEquals(Collections.singleton("casino"), TrackPrefs.getPrefs().getStringSet("sensitive_keywords", null));

            // The home banner, the next own ad: refused before its request by the config's silence days, not the policy's.
            homeBannerStaysEmpty();
            // No banner ad request and no new policy request, so the refusal came from the own-ad
            // config's silence days.
            assertEquals(banners, AdServerStats.count("ad:YOUR_BANNER_AD_ID"));
            assertEquals(policies, AdServerStats.count("policy"));
            // The config was not fetched again for the second own ad.
            assertEquals(configs + 1, AdServerStats.count("config"));
        } finally {
            AdServerStats.set("silenceDays=0");
        }
    }

    /** An own-ad config answer that is no JSON ends the load, so a later one can start. */
    @Test
    public void anOwnAdConfigThatIsNoJsonEndsTheLoad() throws Exception {
        // Replaces the own-ad config route with a body cut off after "{\"code\":"; closing the
        // resource at the end of the try gives the route back.
        try (AutoCloseable own = ServerRoutes.answer(LocalServers.server(), "api/v1/ssp/config/get",
                handler -> r -> new ComicServer.Raw("application/json", "{\"code\":".getBytes(StandardCharsets.UTF_8)))) {
            // Starts a config load that is forced by the true argument.
            AdConfigSync.loadConfig(true);
            // The loading flag is set as soon as the load starts.
            assertTrue(AdConfigSync.loading);
            // The broken answer must still clear the flag, or no later load could start.
            assertTrue(AppHarness.waitUntil(() -> !AdConfigSync.loading, 10000));
        }
    }

    /** The home page opened: its banner view shows and, after the load had time, holds no ad. */
    private static void homeBannerStaysEmpty() throws Exception {
        // Builds the main screen from its start, which begins the home banner load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHarness.waitUntil(() -> main.findViewById(R.id.bannerview) != null, 15000));
        // Lets 3000 ms pass so that a served ad would have had time to appear.
        AppHarness.waitUntil(() -> false, 3000);
        // No image under the banner view means no ad was shown.
        assertNull(SplashAdTest.find(main.findViewById(R.id.bannerview), ImageView.class));
    }
}
