/*
 * Static checks of the running Android API level, plus a device id passed through from Tools.
 */
package com.solsabex.freemanga.utils;

import android.content.Context;
import android.os.Build;

import com.solritec.common.client.utils.Tools;

/**
 * System version checks and the device id.
 */
public class VersionUtils {

    /**
     * True from API 26 (Android 8.0).
     */
    public static boolean supportsNotificationChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * True from API 21 (Android 5.0).
     */
    public static boolean supportsLockscreenVisibility() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static String getDeviceId(Context context) {
        return Tools.getDeviceId(context);
    }
}
