package com.zero.common.utils;

/**
 * One line per ad event for automated tests to read from the log.
 */
public class AutomatedLogUtil {

    public static void AutomatedRecord(String adType, String pmid, String source, String event) {
        AdLogUtil.Log().d("AutomatedLog", "adType=" + adType + ", pmid=" + pmid + ", source=" + source + ", event=" + event);
    }
}
