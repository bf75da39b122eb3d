/*
 * Builds a TEntiretyAd straight on the application context, with a listener that only records
 * errors, and loads it. The first error must be AD_IS_EMPTY_CODE. Calling show afterwards must
 * leave the given container empty.
 */
package com.solsabex.freemanga.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.solsabex.freemanga.AppHarness;
import com.solsabex.freemanga.LocalServers;
import com.zero.common.bean.EntiretyAdsize;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.mediation.ad.TEntiretyAd;
import com.zero.mediation.ad.view.TAdView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The entirety placement, through the SDK's API (the app never starts it). None of the app's networks (own ads,
 * AdMob, Audience Network) has an entirety format, so a full-screen placement answers "no ad source" and shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class EntiretyAdTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServers.start();
    }

    @Before
    public void fresh() throws Exception {
        AppHarness.fresh();
    }

    @Test
    public void entiretyHasNoSourceAndShowsNothing() throws Exception {
        List<TAdErrorCode> errors = new ArrayList<>();
        // Uses the splash slot id and a default EntiretyAdsize; no activity is needed to create or
        // load the ad.
        TEntiretyAd ad = new TEntiretyAd(RuntimeEnvironment.getApplication(), "YOUR_SPLASH_AD_SLOT_ID", new EntiretyAdsize());
        // The click, close and show callbacks are left empty, so only errors are observed.
        ad.setRequestBody(new TAdRequestBody.AdRequestBodyBuild().setAllianceListener(new TAdAllianceListener() {
            @Override
            public void onAllianceError(TAdErrorCode errorCode) {
                errors.add(errorCode);
            }

            @Override
            public void onClicked() {
            }

            @Override
            public void onClosed() {
            }

            @Override
            public void onShow() {
            }
        }).build());
        ad.loadAd();
        // Polls for up to 10000 ms; once the list is non-empty, errors.get(0) is safe.
        assertTrue(AppHarness.waitUntil(() -> !errors.isEmpty(), 10000));
        assertEquals(TAdErrorCode.AD_IS_EMPTY_CODE, errors.get(0).getErrorCode());

        TAdView container = new TAdView(RuntimeEnvironment.getApplication());
        // One child is added first, so the count falling from 1 to 0 shows that show cleared the
        // container rather than that nothing ever touched it.
        container.addView(new View(RuntimeEnvironment.getApplication()));
        ad.show(container);
        assertEquals(0, container.getChildCount());
    }
}
