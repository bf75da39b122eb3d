/*
 * Tracks whether the SDK is in a silence period, using the server-sent day count and the time a
 * positive count was first seen, and exposes the result through a static flag.
 */
package torvora.config;

import mediation.settings.AdSettings2;
import mediation.tracking2.TrackPrefs;
import mediation.util.Logs;

public class SilenceManager {


    public static boolean silenced = false;

    public static void updateSilence() {
        // -1 means no count has arrived, and AdSettings2 then keeps its current value.
        int silenceDays = TrackPrefs.getPrefs().getInt("silence_days", -1);
        if (silenceDays >= 0) {//请求到天数
            setSilenceDays(silenceDays);
        }
        int days = getSilenceDays();
        Logs.logger.d("silenceDays is " + days);
        if (days > 0) {//静默日期>0 记录第一次获取到静默days时的时间点
            long firstSilenceRequestTime = TrackPrefs.getPrefs().getLong("silence_millis", 0);
            // The first positive count records the start time; silence_millis is not reset when
            // the count later drops to zero.
            if (firstSilenceRequestTime == 0) {//第一次获取到方案
                TrackPrefs.getPrefs().putLong("silence_millis", System.currentTimeMillis());
                silenced = true;
            } else {


                silenced = isSilenceExpired();
            }
        } else {
            silenced = false;
        }

        Logs.logger.d("isSilence is ==" + silenced);
    }


    public static void setSilenceDays(int days) {
        AdSettings2.setSilenceDays(days);
    }

    /**
     * 当前静默时长
     */
    public static int getSilenceDays() {
        return AdSettings2.getSilenceDays();
    }


    public static void refreshIfSilent() {
        if (silenced)
            updateSilence();
    }

    public static boolean isSilence() {
        return silenced;
    }

    /**
     * True while fewer whole days than the silence count have passed. With 3 days and a start 50
     * hours ago, 50/24 = 2 < 3 gives true; at 72 hours, 3 < 3 gives false. Math.abs keeps a clock
     * set backwards from producing a negative span.
     */
    public static boolean isSilenceExpired() {
        long firstSilenceRequestTime = TrackPrefs.getPrefs().getLong("silence_millis", 0);
        long silenceTimeLong = Math.abs(System.currentTimeMillis() - firstSilenceRequestTime);//时间戳长度
        long days = silenceTimeLong / (1000 * 60 * 60 * 24);//转换成天数
        return days < getSilenceDays();
    }


}
