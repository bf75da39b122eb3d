/*
 * Posts app notifications on one high-importance channel and shows each push id at most once until
 * the daily reset. getInstance creates a single instance that holds the application context. Its
 * constructor registers the channel on versions that support channels. showNotification records
 * the entity's push id in preferences, builds the notification, and wires its click and dismiss to
 * NotificationEventService through service PendingIntents, reporting a show event afterwards.
 * NotificationEntity carries a notification's fields and can be written to and read from a Parcel.
 */
package com.solsabex.freemanga.notice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;

import androidx.collection.ArraySet;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.utils.AppPreferences;
import com.solsabex.freemanga.utils.VersionUtils;

import java.util.Set;

/**
 * 通知栏通知管理，同一push id只显示一次。
 */
public class NotificationManager {

    public static final int IMPORTANCE_DEFAULT = 3;
    public static final String PERMISSION_PREF_KEY = "notificationpermission";
    private static final String EVENT_CODE = "tztc";
    private static final String TAG = "NotificationManager";
    private static final String CHANNEL_ID = "FishReader";
    private static final String HAS_REQUESTED_PERMISSION_KEY = "HAS_REQUESTED_PERMISSION";
    /**
     * Preference key of the set of shown push ids. DateChangeReceiver removes it when the day
     * changes, so ids may show again the next day.
     */
    public static final String PUSH_ID_KEY = "PUSH_ID";

    /**
     * Intent extra written into both pending intents and read back by NotificationEventService.
     */
    public static final String PUSH_ID_EXTRA = "push_id";
    private static final String PUSH_DATE_KEY = "PUSH_DATE";
    /**
     * Same key as NotificationEventService.EXTRA_ACTION, which reads the click or close value.
     */
    private static final String ACTION_EXTRA = "action";
    private static final int REQUEST_CODE = 100;

    private final Context appContext;
    private final NotificationManagerCompat compatManager;
    private static NotificationManager instance;

    private NotificationManager(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.appContext = context.getApplicationContext();
        this.compatManager = NotificationManagerCompat.from(appContext);
        // Channel settings apply on versions with channels; older versions rely on the builder's
        // priority and defaults in showNotification.
        if (VersionUtils.supportsNotificationChannels()) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    appContext.getString(R.string.app_name),
                    android.app.NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI,
                    Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setBypassDnd(true);
            notificationChannel.setShowBadge(true);
            android.app.NotificationManager manager = (android.app.NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * @param pushId push id
     * @return 新的push id返回true
     */
    private static boolean markPushIdIfNew(int pushId) {
        String pushIdStr = String.valueOf(pushId);
        // Works on a copy of the stored set, then writes the whole set back. Example: with {"7"}
        // stored, id 7 returns false and changes nothing, while id 8 stores {"7","8"} and returns
        // true.
        Set<String> showedPushIds = new ArraySet<String>(AppPreferences.getInstance().getStringSet(PUSH_ID_KEY, new ArraySet<String>()));
        if (!showedPushIds.contains(pushIdStr)) {
            showedPushIds.add(pushIdStr);
            AppPreferences.getInstance().putStringSet(PUSH_ID_KEY, showedPushIds);
            return true;
        }
        return false;
    }

    public static NotificationManager getInstance(Context context) {
        // Uses double-checked creation: the context passed to the first call decides the instance,
        // and later contexts are ignored.
        if (instance == null) {
            synchronized (NotificationManager.class) {
                if (instance == null) {
                    instance = new NotificationManager(context);
                }
            }
        }
        return instance;
    }

    public void showNotification(NotificationEntity entity) {
        if (entity == null) {
            return;
        }
        // The id is marked before anything is posted, so an entity whose notification is blocked
        // still uses up its id until the daily reset.
        if (!markPushIdIfNew(entity.pushId)) {
            //已显示过的，不再显示
            return;
        }
        // The channel id must match the one registered in the constructor for the notification to
        // appear on versions with channels.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID);

        builder.setSmallIcon(R.mipmap.logo_freemanga);
        builder.setContentTitle(entity.title);
        builder.setContentText(entity.content);
        builder.setSubText(entity.subText);
        builder.setTicker(entity.title);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        // High priority matters only before channels; with channels, the channel importance rules.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        if (VersionUtils.supportsLockscreenVisibility()) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setWhen(System.currentTimeMillis());

        // NotificationEventService reads the action, title, link, type and source from this click
        // intent to report the click and open the link.
        Intent intent = new Intent(appContext, NotificationEventService.class);
        intent.putExtra(ACTION_EXTRA, "click");
        intent.putExtra(android.content.Intent.EXTRA_TITLE, entity.title);
        intent.putExtra(NotificationEventService.EXTRA_NOTIFICATION_LINK, entity
                .link);
        intent.putExtra(NotificationManager.PUSH_ID_EXTRA, entity.pushId);
        intent.putExtra(NotificationEventService.EXTRA_TYPE, entity.type);
        intent.putExtra(NotificationEventService.EXTRA_FROM, entity.from);

        // Request codes notificationId and -notificationId keep the click and delete
        // PendingIntents apart, since both target the same service; for id 5 they are 5 and -5.
        // FLAG_UPDATE_CURRENT makes a repeated id replace the old extras.
        builder.setContentIntent(PendingIntent.getService(appContext, entity.notificationId, intent, PendingIntent
                .FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Intent deleteIntent = new Intent(appContext, NotificationEventService.class);
        deleteIntent.putExtra(ACTION_EXTRA, "close");
        deleteIntent.putExtra(NotificationManager.PUSH_ID_EXTRA, entity.pushId);
        builder.setDeleteIntent(PendingIntent.getService(appContext, -entity.notificationId, deleteIntent, PendingIntent
                .FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Notification notification = builder.build();
        // Posting with an existing notificationId replaces the earlier notification with that id.
        compatManager.notify(entity.notificationId, notification);

        // The show event is reported only when notifications are enabled and the type is valid;
        // the notify call above runs either way.
        boolean hasPermission = NotificationManager.areNotificationsEnabled(appContext);
        boolean valid = NoticeNotifier.isValidType(entity.type);
        if (hasPermission && valid) {
            NotificationEventService.reportEvent("show", entity.from, entity.type, entity.title);
        }
    }

    public static class NotificationEntity implements Parcelable {
        public int pushId;
        public String title;
        public String subText;
        public String content;
        public String imageUrl;
        public String link;
        public int notificationId;
        public int type;
        public String from;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order that the Parcel constructor reads back in the
            // same order; a new field must go at the same position in both.
            dest.writeInt(this.pushId);
            dest.writeString(this.title);
            dest.writeString(this.subText);
            dest.writeString(this.content);
            dest.writeString(this.imageUrl);
            dest.writeString(this.link);
            dest.writeInt(this.notificationId);
            dest.writeInt(this.type);
            dest.writeString(this.from);
        }

        public NotificationEntity() {
        }

        protected NotificationEntity(Parcel in) {
            this.pushId = in.readInt();
            this.title = in.readString();
            this.subText = in.readString();
            this.content = in.readString();
            this.imageUrl = in.readString();
            this.link = in.readString();
            this.notificationId = in.readInt();
            this.type = in.readInt();
            this.from = in.readString();
        }

        public static final Creator<NotificationEntity> CREATOR = new Creator<NotificationEntity>() {
            @Override
            public NotificationEntity createFromParcel(Parcel source) {
                return new NotificationEntity(source);
            }

            @Override
            public NotificationEntity[] newArray(int size) {
                return new NotificationEntity[size];
            }
        };
    }
}
