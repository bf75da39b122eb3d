/*
 * Sends the SDK's log calls through one shared ObjectLogUtils instance, filtering by a minimum
 * level and a debug switch. The v/d/i/w/e/wtf helpers all lead to logWithThrowable, which prefixes
 * the tag with the global tag and picks the matching logger method, with or without a throwable.
 * Nothing is written until setIsDebug(true) is called, because isDebug starts false.
 */
package com.zero.common.utils;

import com.sydedex.core.CoreUtil;
import com.sydedex.core.log.ObjectLogUtils;

public class AdLogUtil {
    private final String gloableTag = "HIPPO_SDK";
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int WTF = 8;
    private final ObjectLogUtils logUtils;
    /**
     * Minimum level that passes shouldLog; the default VERBOSE (2) lets every defined level
     * through, while setLoggingLevel(ERROR) would keep only ERROR and WTF.
     */
    private int mLoggingLevel = VERBOSE;
    private boolean isDebug = false;
    private static AdLogUtil adLogUtil = null;

    /**
     * Lazily creates the single shared instance; since the method is synchronized, the inner
     * checks already run with the class lock held.
     */
    public static synchronized AdLogUtil Log() {
        if (adLogUtil == null) {
            synchronized (AdLogUtil.class) {
                if (adLogUtil == null) {
                    adLogUtil = new AdLogUtil();
                }
            }
        }
        return adLogUtil;
    }

    private AdLogUtil() {
        // init log utils
        logUtils = new ObjectLogUtils.Builder()
                .setGlobalTag("ObjectLogUtils")
                .setLogSwitch(true)
                .setBorderSwitch(false)
                .create();
        logUtils.setInvokeLayer(3);
    }

    private boolean shouldLog(int level) {
        return level >= mLoggingLevel;
    }

    public void d(String tag, String msg) {
        log(DEBUG, tag, msg);
    }

    public void d(String tag, int msg) {
        // Treats msg as an Android string resource id and resolves it through the core context
        // before logging, so an unknown id makes getString throw.
        String string = CoreUtil.getContext().getString(msg);
        log(DEBUG, tag, string);
    }

    public void d(String tag, String msg, Throwable throwable) {
        logWithThrowable(DEBUG, tag, msg, throwable);
    }

    public void e(String tag, String msg) {
        // Error messages are framed with six asterisks on each side, e.g. "timeout" becomes
        // "******timeout******".
        String str = "******";
        log(ERROR, tag, str + msg + str);
    }

    public void e(String tag, String msg, Throwable throwable) {
        String str = "******";
        logWithThrowable(ERROR, tag, str + msg + str, throwable);
    }

    public int getLoggingLevel() {
        return mLoggingLevel;
    }

    public void i(String tag, String msg) {
        log(INFO, tag, msg);
    }

    public void i(String tag, String msg, Throwable throwable) {
        logWithThrowable(INFO, tag, msg, throwable);
    }

    public void log(int level, String tag, String msg) {
        logWithThrowable(level, tag, msg, null);
    }

    public void logWithThrowable(int level, String tag, String msg, final Throwable throwable) {
        // Both gates must pass: the level must reach mLoggingLevel and debug mode must be on.
        if (!shouldLog(level) || !isDebug) return;
        // Prefixes the caller's tag, so "FanBanner" is logged as "HIPPO_SDK__FanBanner".
        tag = gloableTag + "__" + tag;
        switch (level) {
            // WTF passes the filters but has no output branch, and any level outside the defined
            // constants also falls through without logging.
            case WTF:
                break;
            case VERBOSE:
                // A null throwable selects the two-argument logger call; log() always passes null.
                if (throwable == null)
                    logUtils.v(tag, msg);
                else
                    logUtils.v(tag, msg, throwable);
                break;
            case DEBUG:
                if (throwable == null)
                    logUtils.d(tag, msg);
                else
                    logUtils.d(tag, msg, throwable);
                break;
            case INFO:
                if (throwable == null)
                    logUtils.i(tag, msg);
                else
                    logUtils.i(tag, msg, throwable);
                break;
            case WARN:
                if (throwable == null)
                    logUtils.w(tag, msg);
                else
                    logUtils.w(tag, msg, throwable);
                break;
            case ERROR:
                if (throwable == null)
                    logUtils.e(tag, msg);
                else
                    logUtils.e(tag, msg, throwable);
                break;
        }
    }

    public void setIsDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void setLoggingLevel(int level) {
        mLoggingLevel = level;
    }

    public void v(String tag, String msg) {
        log(VERBOSE, tag, msg);
    }

    public void v(String tag, String msg, Throwable throwable) {
        logWithThrowable(VERBOSE, tag, msg, throwable);
    }

    public void w(String tag, String msg) {
        log(WARN, tag, msg);
    }

    public void w(String tag, String msg, Throwable throwable) {
        logWithThrowable(WARN, tag, msg, throwable);
    }

    public void wtf(String tag, String msg) {
        log(WTF, tag, msg);
    }

    public void wtf(String tag, String msg, Throwable throwable) {
        logWithThrowable(WTF, tag, msg, throwable);
    }
}
