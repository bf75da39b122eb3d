/*
 * Points the ad server's placements at network sources with "source=N" settings. Source 3 is
 * paired with Audience Network's classes and source 2 with AdMob's, while source 1 is set back in
 * finally blocks. After each switch the SDK's stored placement configs are cleared, so the next
 * load fetches the new source. The tests check that each network's own views fill the native
 * cards, that each network's banner view appears on the home page, that its full-screen page
 * closes the reader after an interstitial, and that a locked chapter unlocks after its rewarded
 * video. closeNetworkPage handles the full-screen page for both rounds.
 */
package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.zero.mediation.ad.view.TIconView;
import com.zero.mediation.ad.view.TMediaView;

import mediation.db.ResponseBodyDaoDelegate;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Audience Network and AdMob adapters serving the app's placements (over their stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    @Test
    public void audienceNetworkAndAdMobFillNativeCards() throws Exception {
        try {
            // Only the native slot is switched here, first to source 3 and later to source 2.
            AdServerStats.set("source=3&pmid=YOUR_AD_SLOT_ID");
            // The SDK keeps placement configs (for 30 minutes) in its database, which lives on across tests here.
            ResponseBodyDaoDelegate.getInstance().deleteAll();
            // Audience Network serves only where the Facebook app is installed.
            PackageInfo facebook = new PackageInfo();
            // Registering this package with the shadow package manager is what lets the source 3
            // round serve.
            facebook.packageName = "com.facebook.katana";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppHarness.waitUntil(() -> false, 1500);
            ViewGroup bar = main.findViewById(R.id.bottomBar);
            bar.getChildAt(3).performClick();
            assertTrue(AppHarness.waitUntil(() -> main.findViewById(R.id.native_ad_title) != null, 15000));
            assertEquals("Audience Network", ((TextView) main.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals("Test ad for placement YOUR_AD_SLOT_ID", ((TextView) main.findViewById(R.id.native_ad_body)).getText().toString());
            // The cover and icon must hold the network's own MediaView and AdIconView, which shows
            // that its adapter drew the card.
            assertTrue(((TMediaView) main.findViewById(R.id.coverview)).getMediaView() instanceof com.facebook.ads.MediaView);
            assertTrue(((TIconView) main.findViewById(R.id.native_ad_icon)).getIconView() instanceof com.facebook.ads.AdIconView);

            // The second network is checked on the comic detail screen, whose id extra is passed
            // as the string "101".
            AdServerStats.set("source=2&pmid=YOUR_AD_SLOT_ID");
            ResponseBodyDaoDelegate.getInstance().deleteAll();
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ComicDetaiActivity.class)
                    .putExtra(ComicDetaiActivity.EXTRA_COMIC_ID, "101");
            ComicDetaiActivity detail = Robolectric.buildActivity(ComicDetaiActivity.class, open).setup().get();
            assertTrue(AppHarness.waitUntil(() -> detail.findViewById(R.id.native_ad_title) != null, 15000));
            assertEquals("AdMob test ad", ((TextView) detail.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals("Ad unit YOUR_AD_SLOT_ID", ((TextView) detail.findViewById(R.id.native_ad_body)).getText().toString());
            assertTrue(((TMediaView) detail.findViewById(R.id.coverview)).getMediaView() instanceof com.google.android.gms.ads.formats.MediaView);
        } finally {
            // Restoring source 1 and clearing the stored configs again keeps later tests from
            // picking up a network config.
            AdServerStats.set("source=1&pmid=YOUR_AD_SLOT_ID");
            ResponseBodyDaoDelegate.getInstance().deleteAll();
        }
    }
    @Test
    public void bothNetworksServeBannerInterstitialAndRewardedVideo() throws Exception {
        // Installed once for both rounds, so the AdMob round also runs with the package present.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        // Each row holds a source number, the banner view class expected in bannerview, and the
        // full-screen activity class expected for the interstitial and rewarded video.
        Object[][] networks = {{3, com.facebook.ads.AdView.class, com.facebook.ads.AudienceNetworkActivity.class},
                {2, com.google.android.gms.ads.AdView.class, com.google.android.gms.ads.AdActivity.class}};
        try {
            for (Object[] network : networks) {
                for (String slot : SLOTS) {
                    // The banner, interstitial and rewarded slots all switch to the same network
                    // before the stored configs are cleared.
                    AdServerStats.set("source=" + network[0] + "&pmid=" + slot);
                }
                ResponseBodyDaoDelegate.getInstance().deleteAll();
                // The rows are Object arrays, so the classes are cast back unchecked here.
                @SuppressWarnings("unchecked")
                Class<? extends View> bannerType = (Class<? extends View>) network[1];
                @SuppressWarnings("unchecked")
                Class<? extends Activity> page = (Class<? extends Activity>) network[2];
                MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
                // The banner counts as served once a view of the network's banner class is found
                // anywhere inside bannerview.
                assertTrue(AppHarness.waitUntil(() -> SplashAdTest.find(main.findViewById(R.id.bannerview), bannerType) != null, 20000));

                // Leaving the reader: the network's interstitial; closing it closes the reader.
                ComicChapterActivity reader = InterstitialAdTest.openReader();
                InterstitialAdTest.leave(reader);
                // The interstitial page is closed at once, with a wait of 0 ms.
                closeNetworkPage(page, 0);
                assertTrue(AppHarness.waitUntil(reader::isFinishing, 10000));

                // A locked chapter: the network's rewarded video, watched to its end, unlocks it.
                ComicChapterActivity locked = RewardedAdTest.lockedChapter(10107L, "network-" + network[0]);
                View lock = locked.findViewById(R.id.fl_unlockchapter);
                locked.findViewById(R.id.btn_gotrecharge).performClick();
                // Unlike the interstitial, the rewarded page stays open for 6000 ms before its
                // close is tapped.
                closeNetworkPage(page, 6000);
                // The lock view turning GONE is the sign that the chapter was unlocked.
                assertTrue(AppHarness.waitUntil(() -> lock.getVisibility() == View.GONE, 10000));
            }
        } finally {
            for (String slot : SLOTS) {
                AdServerStats.set("source=1&pmid=" + slot);
            }
            ResponseBodyDaoDelegate.getInstance().deleteAll();
        }
    }

    /**
     * The three placements that each round switches to the network under test and that the finally
     * block puts back to source 1.
     */
    private static final String[] SLOTS = {"YOUR_BANNER_AD_ID", "INTERSTITIAL_AD_SLOT_ID", "REWARDED_AD_SLOT_ID"};

    /** Opens the network's full-screen page the app started, stays on it for ms, and taps its close button. */
    private static void closeNetworkPage(Class<? extends Activity> page, long ms) throws InterruptedException {
        // Peek first, so polling does not consume the intent that is taken and checked right
        // after.
        assertTrue(AppHarness.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000));
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), shown.getComponent().getClassName());
        // setup takes the network activity through create, start and resume, so its layout exists
        // before the buttons are searched.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, shown).setup();
        // The condition is never true, so this simply stays on the page for ms milliseconds.
        AppHarness.waitUntil(() -> false, ms);
        // The first Button found in the decor view marks the row of controls, and its parent's
        // last child is taken as the close control; with three children, index 2 is clicked.
        ViewGroup buttons = (ViewGroup) SplashAdTest.find(controller.get().getWindow().getDecorView(), Button.class).getParent();
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        // The page must already be finishing right after the click.
        assertTrue(controller.get().isFinishing());
        // Pause, stop and destroy are run by hand, because Robolectric does not end the activity's
        // lifecycle when it finishes.
        controller.pause().stop().destroy();
    }
}
