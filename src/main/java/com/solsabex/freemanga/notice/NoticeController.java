package com.solsabex.freemanga.notice;

import com.solsabex.freemanga.NEWSApplication;

public class NoticeController {

    /**
     * 启动运营消息通知观察者
     */
    public static void start() {
        // A new day may have begun while the app was not running.
        DateChangeReceiver.checkDate();
        FixedNoticeReceiver.register(NEWSApplication.getInstance());
        ScreenTraceReceiver.register(NEWSApplication.getInstance());
    }

    /**
     * 注销运营消息通知观察者
     */
    public static void stop() {
        // Calling stop without a prior start throws, because unregisterReceiver rejects receivers
        // that are not registered.
        FixedNoticeReceiver.unregister(NEWSApplication.getInstance());
        ScreenTraceReceiver.unregister(NEWSApplication.getInstance());
    }
}
