/*
 * Sends one Firebase Analytics event named by the given action, carrying the page name and, when
 * it is not empty, the content as string parameters.
 */
package com.solsabex.freemanga.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * 自己主动触发事件打点
 */

public class ActionTracker {
    public static void logAction(Context context, String pageName, String content, String action) {
        Bundle params = new Bundle();
        // The page name is stored under the "action" parameter, while the action argument becomes
        // the event name itself.
        params.putString("action", pageName);
        if (!TextUtils.isEmpty(content)) {
            params.putString("content", content);
        }
        FirebaseAnalytics.getInstance(context).logEvent(action, params);
    }
}
