/*
 * Handles the click and delete intents that NotificationManager attaches to each notification, on
 * the worker thread of an IntentService. onHandleIntent reports clicks for valid types and stops
 * for the delete action. Otherwise it opens the app or the notification's link in a new task. The
 * extra keys here must match those NotificationManager writes; its action extra uses the same
 * "action" key as EXTRA_ACTION.
 */
package com.solsabex.freemanga.notice;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * 处理通知的点击和删除事件
 */

public class NotificationEventService extends IntentService {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_NOTIFICATION_LINK = "notification_link";

    public NotificationEventService() {
        super("PushEvent");
    }

    public static void reportEvent(String action, String from, int type, String title) {
    }

    public static void reportNotificationClick(int type, Intent intent) {
        reportEvent(intent.getStringExtra(EXTRA_ACTION), intent.getStringExtra(EXTRA_FROM),
                type, intent.getStringExtra(android.content.Intent.EXTRA_TITLE));
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getStringExtra(EXTRA_ACTION);
        if (TextUtils.isEmpty(action)) {
            return;
        }
        int pushId = intent.getIntExtra(NotificationManager.PUSH_ID_EXTRA, -1);
        int type = intent.getIntExtra(NotificationEventService.EXTRA_TYPE, 0);
        if (NoticeNotifier.isValidType(type)) {
            reportNotificationClick(type, intent);
        }
        // A dismissed notification sends "close", which opens nothing.
        if (TextUtils.equals(action, "close")) {
            return;
        }
        String link = intent.getStringExtra(NotificationEventService.EXTRA_NOTIFICATION_LINK);
        // A failure while building or starting the intent, such as no activity handling the link,
        // is caught and dropped.
        try {
            Intent launchIntent;
            // The open-app value starts the app's launch activity; any other link goes into an
            // ACTION_VIEW intent.
            if (TextUtils.equals(link, NoticeConstants.ACTION_OPEN_APP)) {
                launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            } else {
                launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            }
            if (launchIntent == null) {
                return;
            }
            // A service has no activity task of its own, so the started activity needs a new task.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
        } catch (Throwable throwable) {
        }
    }
}
