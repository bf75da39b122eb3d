package com.solsabex.freemanga;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: the local server and letting the main looper run while the app's network work ends. */
public final class AppHarness {

    private AppHarness() {
    }

    /** Runs the main looper until the condition holds, for at most ms milliseconds; returns the condition. */
    public static boolean waitUntil(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return true;
    }
}
