package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.mvp.bookchapter.ComicChapterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** F5: the own-ad interstitial shown when the reader is left, in TAdActivity. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    private static final String SLOT = "INTERSTITIAL_AD_SLOT_ID";

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Test
    public void leavingTheReaderShowsTheInterstitial() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.zero.common.utils.AdLogUtil.Log().setIsDebug(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ComicChapterActivity.class)
                .putExtra("bookid", 101L).putExtra("captid", 10101L).putExtra("captitle", "").putExtra("signname", "test");
        ComicChapterActivity reader = Robolectric.buildActivity(ComicChapterActivity.class, open).setup().get();
        AppHarness.waitUntil(() -> false, 3000);
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + dialog);
        dialog.findViewById(R.id.tv_cancel).performClick();
        AppHarness.waitUntil(() -> false, 5000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity ad = Robolectric.buildActivity(com.zero.ta.common.activity.TAdActivity.class, next).setup().get();
        AppHarness.waitUntil(() -> false, 3000);
        SplashAdTest.dump(ad.getWindow().getDecorView(), "");
        System.out.println("IMP " + AdServerStats.count("imp:" + SLOT));
        ad.findViewById(com.torvora.sdk.R.id.close_image).performClick();
        AppHarness.waitUntil(() -> false, 3000);
        System.out.println("finishing " + ad.isFinishing() + " reader " + reader.isFinishing());
    }
}
