/*
 * Builds a NotificationEntity from a NoticeData and passes it to the app's NotificationManager,
 * marked with source "Active" and type 2. isValidType is a separate check that accepts only the
 * type codes 1 and 2.
 */
package com.solsabex.freemanga.notice;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class NoticeNotifier {

    private static final String TYPE_ACTIVE = "Active";

    public static final void showNotification(@NotNull Context context, @NotNull NoticeData data) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(data, "data");
        NotificationManager.NotificationEntity notificationEntity = new NotificationManager.NotificationEntity();
        // Both pushId and notificationId come from data.hashCode(), so two notices with identical
        // content get the same id.
        notificationEntity.pushId = data.hashCode();
        notificationEntity.title = data.getTitle();
        notificationEntity.content = data.getBrief();
        notificationEntity.link = data.getActionUrl();
        notificationEntity.notificationId = data.hashCode();
        notificationEntity.from = TYPE_ACTIVE;
        notificationEntity.type = 2;
        NotificationManager.getInstance(context).showNotification(notificationEntity);
    }

    /**
     * Returns true for 1 and 2 and false for every other value, such as 0 or 3.
     */
    public static final boolean isValidType(int type) {
        if (type != 1) {
            if (type != 2) {
                return false;
            }
        }
        return true;
    }

}
