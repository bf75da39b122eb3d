package com.solritec.common.client.utils;

import android.util.Log;

/**
 * Error-level log lines, tagged "KLog" unless a tag is given.
 */
public class KLog {
    private static final String TAG = "KLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
