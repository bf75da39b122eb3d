package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.bookDetail.ComicDetaiActivity;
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

/** F10: the Audience Network and AdMob adapters serving the app's native placements (over their stand-ins). */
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
            AdServerStats.set("source=3&pmid=YOUR_AD_SLOT_ID");
            // The SDK keeps placement configs (for 30 minutes) in its database, which lives on across tests here.
            ResponseBodyDaoDelegate.getInstance().deleteAll();
            // Audience Network serves only where the Facebook app is installed.
            PackageInfo facebook = new PackageInfo();
            facebook.packageName = "com.facebook.katana";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppHarness.waitUntil(() -> false, 1500);
            ViewGroup bar = main.findViewById(R.id.bottomBar);
            bar.getChildAt(3).performClick();
            assertTrue(AppHarness.waitUntil(() -> main.findViewById(R.id.native_ad_title) != null, 15000));
            assertEquals("Audience Network", ((TextView) main.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals("Test ad for placement YOUR_AD_SLOT_ID", ((TextView) main.findViewById(R.id.native_ad_body)).getText().toString());
            assertTrue(((TMediaView) main.findViewById(R.id.coverview)).getMediaView() instanceof com.facebook.ads.MediaView);
            assertTrue(((TIconView) main.findViewById(R.id.native_ad_icon)).getIconView() instanceof com.facebook.ads.AdIconView);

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
            AdServerStats.set("source=1&pmid=YOUR_AD_SLOT_ID");
            ResponseBodyDaoDelegate.getInstance().deleteAll();
        }
    }
}
