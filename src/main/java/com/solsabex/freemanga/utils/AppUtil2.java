/*
 * Static getters for client values. Every getter except getDeviceId ignores its context and
 * returns the build's version name, so all of them send the same text. getDeviceId hands the
 * context to Tools.getDeviceId.
 */
package com.solsabex.freemanga.utils;

import android.content.Context;

import com.solsabex.freemanga.BuildConfig;
import com.solritec.common.client.utils.Tools;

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

    /**
     * The only value here that uses the context. VersionUtils.getDeviceId makes the same call, so
     * both give the same id.
     */
    public static String getDeviceId(Context context) {
        return Tools.getDeviceId(context);
    }
}
