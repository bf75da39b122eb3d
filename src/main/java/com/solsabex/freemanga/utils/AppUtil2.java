package com.solsabex.freemanga.utils;

import android.content.Context;
import android.provider.Settings;

import com.solsabex.freemanga.BuildConfig;

/**
 * Client values sent with requests: the app version (the "v"/"ver" parameters) and the device id.
 */
public class AppUtil2 {

    public static String getVersionName(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static String getAppVersion(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static String getClientParam(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static String getClientInfo(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static String getClientTag(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static String getTerminal(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static String getDeviceInfo(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
