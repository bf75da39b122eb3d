// Stand-in for the IAB Open Measurement SDK 1.3 (partner build com.iab.omid.library.torvora, not served):
// activation of the SDK. Nothing is measured or sent.
package com.iab.omid.library.torvora;

import android.content.Context;

public final class Omid {
    private static boolean active;

    public static void activate(Context applicationContext) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
