package com.solsabex.freemanga.mvp.bookchapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solsabex.freemanga.NEWSApplication;

/**
 * Analytics hooks of the unlock overlay.
 */
public final class EventLogger {

    private EventLogger() {
    }

    /**
     * The coupon activity is on while the unlock overlay is shown.
     */
    public static void onCouponActive() {
        FirebaseAnalytics.getInstance(NEWSApplication.getInstance()).logEvent("unlock_coupon_active", null);
    }
}
