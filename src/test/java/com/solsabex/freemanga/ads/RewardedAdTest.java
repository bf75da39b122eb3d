package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.mediation.ad.TRewardedVideoAd;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Test
    public void ownRewardedVideoPlaysAndRewards() throws Exception {
        List<String> events = new ArrayList<>();
        TRewardedVideoAd[] ad = new TRewardedVideoAd[1];
        ad[0] = new TRewardedVideoAd(RuntimeEnvironment.getApplication(), "REWARDED_AD_SLOT_ID");
        ad[0].setRequestBody(new TAdRequestBody.AdRequestBodyBuild().setAllianceListener(new TAdAllianceListener() {
            @Override public void onAllianceLoad() { events.add("load"); ad[0].show(); }
            @Override public void onAllianceError(TAdErrorCode e) { events.add("error " + e); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onClicked() { events.add("click"); }
            @Override public void onClosed() { events.add("closed"); }
            @Override public void onRewarded() { events.add("rewarded"); }
        }).build());
        ad[0].loadAd();
        AppHarness.waitUntil(() -> events.size() > 0 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000);
        System.out.println("EVENTS " + events);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        System.out.println("INTENT " + intent);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        AppHarness.waitUntil(() -> events.contains("rewarded"), 15000);
        System.out.println("EVENTS " + events);
        c.get().onBackPressed();
        AppHarness.waitUntil(() -> events.contains("closed"), 5000);
        System.out.println("EVENTS " + events + " finishing " + c.get().isFinishing());
    }
}
