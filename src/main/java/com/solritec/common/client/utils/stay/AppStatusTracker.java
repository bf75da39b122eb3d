/*
 * Keeps a count of started activities through one lifecycle callback registered on the
 * application: each start adds one, each stop takes one away. init must run before the first
 * activity starts, or a stop arrives without its start and the count drops below zero.
 */
package com.solritec.common.client.utils.stay;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities of the application last passed to init: zero means the app is in the background.
 */
public class AppStatusTracker implements Application.ActivityLifecycleCallbacks {

    private static AppStatusTracker tracker;
    private int activityCount = 0;

    public static void init(Application application) {
        // Each call makes a new tracker; getActivityCount reads only the newest.
        tracker = new AppStatusTracker();
        application.registerActivityLifecycleCallbacks(tracker);
    }

    public static int getActivityCount() {
        // 0 before init.
        return tracker == null ? 0 : tracker.activityCount;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When one activity opens another, the new one starts before the old one stops, so the
        // count goes 1, 2, 1 and never reaches 0 in between.
        activityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
