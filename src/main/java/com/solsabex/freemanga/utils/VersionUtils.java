package com.solsabex.freemanga.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * System version checks and the device id.
 */
public class VersionUtils {

    public static boolean supportsNotificationChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean supportsLockscreenVisibility() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
