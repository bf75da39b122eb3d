package com.solsabex.freemanga.notice;

import android.content.Intent;
import android.content.IntentFilter;

import com.solsabex.freemanga.NEWSApplication;

public class NoticeController {

    // Android 8 and later deliver ACTION_DATE_CHANGED only to receivers registered at run time.
    private static final DateChangeReceiver dateChangeReceiver = new DateChangeReceiver();

    /**
     * 启动运营消息通知观察者
     */
    public static void start() {
        // A new day may have begun while the app was not running.
        DateChangeReceiver.checkDate();
        FixedNoticeReceiver.register(NEWSApplication.getInstance());
        ScreenTraceReceiver.register(NEWSApplication.getInstance());
        NEWSApplication.getInstance().registerReceiver(dateChangeReceiver, new IntentFilter(Intent.ACTION_DATE_CHANGED));
    }

    /**
     * 注销运营消息通知观察者
     */
    public static void stop() {
        // Calling stop without a prior start throws, because unregisterReceiver rejects receivers
        // that are not registered.
        FixedNoticeReceiver.unregister(NEWSApplication.getInstance());
        ScreenTraceReceiver.unregister(NEWSApplication.getInstance());
        NEWSApplication.getInstance().unregisterReceiver(dateChangeReceiver);
    }
}
