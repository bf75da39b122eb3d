package com.solsabex.freemanga;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: the local server and letting the main looper run while the app's network work ends. */
public final class AppHarness {

    private AppHarness() {
    }

    /**
     * A fresh app, as a new process has it, for each test: no login cached in the LocalDataManager singleton, and an
     * open click gate (DebouncedClickListener re-opens its static gate by a post to the main looper, and Robolectric
     * drops what a finished test left queued).
     */
    public static void fresh() throws ReflectiveOperationException {
        device();
        com.solritec.common.client.data.LocalDataManager.getInstance().clearLoginInfo();
        java.lang.reflect.Field gate = mediation.click.DebouncedClickListener.class.getDeclaredField("clickable");
        gate.setAccessible(true);
        gate.setBoolean(null, true);
    }

    /** The device id a phone has and Robolectric leaves unset (Settings.Secure.ANDROID_ID). */
    public static void device() {
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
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
