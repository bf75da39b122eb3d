package com.solsabex.freemanga.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Posts each cached notice with a fixed pop time ("HH:mm" or an hour) once a day, at the first
 * minute tick at or after that time.
 */
public class FixedNoticeReceiver extends BroadcastReceiver {

    private static final FixedNoticeReceiver receiver = new FixedNoticeReceiver();
    /**
     * Notices already posted today; cleared by resetFixedNotice on a new day.
     */
    private static final Set<NoticeData> shownToday = new HashSet<>();

    public static void register(Context context) {
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    public static void unregister(Context context) {
        context.unregisterReceiver(receiver);
    }

    public static void resetFixedNotice() {
        shownToday.clear();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<NoticeData> notices = ActiveRepository.getCachedNotices();
        if (!TextUtils.equals(intent.getAction(), Intent.ACTION_TIME_TICK)) {
            return;
        }
        if (notices == null) {
            // None fetched yet, or a new day cleared them: the service fetches them again.
            ActiveService.start(context);
            return;
        }
        Calendar now = Calendar.getInstance();
        int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (NoticeData notice : notices) {
            int popMinute = toMinuteOfDay(notice.getPopTime());
            if (popMinute >= 0 && popMinute <= minuteOfDay && shownToday.add(notice)) {
                NoticeNotifier.showNotification(context, notice);
            }
        }
    }

    /**
     * "21:30" gives 1290, "9" gives 540; -1 when the text is neither.
     */
    private static int toMinuteOfDay(String popTime) {
        try {
            String[] parts = popTime.trim().split(":");
            return Integer.parseInt(parts[0]) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        } catch (Exception e) {
            return -1;
        }
    }
}
