package com.solsabex.freemanga.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase screen views and reading events.
 */
public class AnalyticsLogger {

    /**
     * Sends Firebase's "screen_view" event with the screen's name and class.
     */
    public static void logScreenView(Context context, String screenName, String screenClass) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenClass);
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", params);
    }

    /**
     * A page shown outside the activity's own screen view, sent as a screen view too.
     */
    public static void logPage(Context context, String pageName, String pageClass) {
        logScreenView(context, pageName, pageClass);
    }

    /**
     * action is the event name; pageName, content and label go with it (empty ones left out).
     */
    public static void logEvent(Context context, String pageName, String content, String label, String action) {
        Bundle params = new Bundle();
        params.putString("action", pageName);
        if (!TextUtils.isEmpty(content)) {
            params.putString("content", content);
        }
        if (!TextUtils.isEmpty(label)) {
            params.putString("label", label);
        }
        FirebaseAnalytics.getInstance(context).logEvent(action, params);
    }

    /**
     * A user action (e.g. "click_search"): sent as the event of that name, with content and label.
     */
    public static void logActionEvent(Context context, String action, String content, String label) {
        logEvent(context, action, content, label, action);
    }
}
