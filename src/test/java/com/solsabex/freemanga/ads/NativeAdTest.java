package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Test
    public void meTabShowsOwnNativeAd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.waitUntil(() -> false, 1500);
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        bar.getChildAt(3).performClick();
        AppHarness.waitUntil(() -> {
            View t = main.findViewById(R.id.native_ad_title);
            return t != null;
        }, 15000);
        View t = main.findViewById(R.id.native_ad_title);
        System.out.println("TITLE " + (t == null ? null : ((TextView) t).getText()));
        assertTrue(t != null);
    }
}
