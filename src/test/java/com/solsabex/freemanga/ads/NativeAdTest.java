package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** F6: the Me tab's native ad, loaded from the own-ad server and drawn by TAdNativeView into the app's native_ad card. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Test
    public void meTabShowsNativeAdCard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.waitUntil(() -> false, 1500);
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        bar.getChildAt(3).performClick();
        assertTrue(AppHarness.waitUntil(() -> main.findViewById(R.id.native_ad_title) != null, 15000));
        assertEquals("FreeManga", ((TextView) main.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Thousands of comics, free to read.", ((TextView) main.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Read now", ((TextView) main.findViewById(R.id.call_to_action)).getText().toString());
        TIconView icon = main.findViewById(R.id.native_ad_icon);
        TMediaView media = main.findViewById(R.id.coverview);
        assertTrue(AppHarness.waitUntil(() -> icon.getIconView() instanceof ImageView
                && ((ImageView) icon.getIconView()).getDrawable() != null, 10000));
        System.out.println("MEDIA wait " + AppHarness.waitUntil(() -> drawn(media), 5000));
        dump(media, "");
        assertTrue(AppHarness.waitUntil(() -> AdServerStats.count("imp:YOUR_AD_SLOT_ID") == 1, 10000));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.call_to_action).performClick();
        AppHarness.waitUntil(() -> false, 2000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? null : next.getExtras()));
        System.out.println("click " + AdServerStats.count("click:YOUR_AD_SLOT_ID"));
    }

    static boolean drawn(View v) {
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() != null;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (drawn(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v + (v instanceof ImageView ? " d=" + ((ImageView) v).getDrawable() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
