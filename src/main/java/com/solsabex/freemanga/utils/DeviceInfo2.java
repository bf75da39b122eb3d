package com.solsabex.freemanga.utils;

import android.content.Context;

import com.solsabex.freemanga.BuildConfig;

/**
 * The distribution channel the build was made for.
 */
public class DeviceInfo2 {
    public static String getChannel(Context context) {
        return BuildConfig.CHANNEL;
    }
}
