/*
 * Clears the app's per-day notice state the first time a new calendar day is seen. checkDate
 * compares the stored yyyy-MM-dd date with today's. On any difference, resetForNewDay stores today
 * and clears the shown push ids, the fixed notice, the screen active flag and the active
 * repository. onReceive runs the same check on system date-change broadcasts.
 */
package com.solsabex.freemanga.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solsabex.freemanga.utils.AppPreferences;
import com.solsabex.freemanga.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 跨天即检查
 */
public class DateChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "DateChangeReceiver";
    private static final String LAST_DATE_KEY = "LAST_DATE";

    public static void checkDate() {
        String lastDate = AppPreferences.getInstance().getString(LAST_DATE_KEY);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = simpleDateFormat.format(new Date());
        try {
            // An unset date counts as a new day; a ParseException from daysBetween only prints its
            // trace and skips the reset.
            if (TextUtils.isEmpty(lastDate) || DateUtils.daysBetween(lastDate, today) != 0) {
                resetForNewDay();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跨天后重置
     */
    private static void resetForNewDay() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = simpleDateFormat.format(new Date());
        AppPreferences.getInstance().putString(LAST_DATE_KEY, today);
        // Removing the id set lets NotificationManager show previously shown push ids again.
        AppPreferences.getInstance().remove(NotificationManager.PUSH_ID_KEY);
        FixedNoticeReceiver.resetFixedNotice();
        ScreenTraceReceiver.clearActiveFlag();
        ActiveRepository.clear();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_DATE_CHANGED)) {
            checkDate();
        }
    }
}
