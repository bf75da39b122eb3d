/*
 * Logcat writer built through its Builder. Each level method (v, d, i, w, e and their aliases)
 * calls log. log drops everything when the switch is off, formats the message, appends any
 * throwable's stack trace, and prints under the global tag or "globalTag-tag". With the head
 * switch on, format prefixes the caller's file and line, found by a fixed depth into the stack.
 */
package com.sydedex.core.log;

import android.util.Log;

/**
 * Logcat writer with a global tag; the head adds the calling class and line.
 */
public class ObjectLogUtils {
    private final String globalTag;
    private final boolean logSwitch;
    private final boolean headSwitch;
    private final boolean borderSwitch;
    /**
     * The number of frames between format and the code that called a level method. Raise it by one
     * for each wrapper method placed in between.
     */
    private int invokeLayer = 2;

    private ObjectLogUtils(Builder builder) {
        globalTag = builder.globalTag;
        logSwitch = builder.logSwitch;
        headSwitch = builder.logHeadSwitch;
        borderSwitch = builder.borderSwitch;
    }

    public void setInvokeLayer(int invokeLayer) {
        this.invokeLayer = invokeLayer;
    }

    private String format(String msg) {
        // A null message is printed as "null" rather than failing.
        String text = msg == null ? "null" : msg;
        if (headSwitch) {
            StackTraceElement[] stack = new Throwable().getStackTrace();
            // From format, stack[0] is format, [1] is log, [2] is the level method and [3] is its
            // caller, so the default 2 + 1 picks the caller. The min keeps a large invokeLayer
            // inside the array.
            int index = Math.min(invokeLayer + 1, stack.length - 1);
            StackTraceElement caller = stack[index];
            text = "[" + caller.getFileName() + ":" + caller.getLineNumber() + "] " + text;
        }
        if (borderSwitch) {
            text = "----------\n" + text + "\n----------";
        }
        return text;
    }

    private void log(int priority, String tag, String msg, Throwable t) {
        // Checked before format, so a disabled logger never walks the stack.
        if (!logSwitch) {
            return;
        }
        String text = format(msg);
        if (t != null) {
            // The message and the stack trace go in one entry, the message first.
            text = text + "\n" + Log.getStackTraceString(t);
        }
        // With globalTag "App", a null tag logs as "App" and tag "Net" logs as "App-Net".
        Log.println(priority, tag == null ? globalTag : globalTag + "-" + tag, text);
    }

    public void v(String tag, String msg) { log(Log.VERBOSE, tag, msg, null); }
    public void v(String tag, String msg, Throwable t) { log(Log.VERBOSE, tag, msg, t); }
    public void d(String msg) { log(Log.DEBUG, null, msg, null); }
    public void d(String tag, String msg) { log(Log.DEBUG, tag, msg, null); }
    public void d(String tag, String msg, Throwable t) { log(Log.DEBUG, tag, msg, t); }
    public void debug(String msg) { log(Log.DEBUG, null, msg, null); }
    public void i(String msg) { log(Log.INFO, null, msg, null); }
    public void i(String tag, String msg) { log(Log.INFO, tag, msg, null); }
    public void i(String tag, String msg, Throwable t) { log(Log.INFO, tag, msg, t); }
    public void w(String msg) { log(Log.WARN, null, msg, null); }
    public void w(String tag, String msg) { log(Log.WARN, tag, msg, null); }
    public void w(String tag, String msg, Throwable t) { log(Log.WARN, tag, msg, t); }
    public void e(String msg) { log(Log.ERROR, null, msg, null); }
    public void e(String tag, String msg) { log(Log.ERROR, tag, msg, null); }
    public void e(String tag, String msg, Throwable t) { log(Log.ERROR, tag, msg, t); }
    public void error(String msg) { log(Log.ERROR, null, msg, null); }
    public void error(String tag, String msg) { log(Log.ERROR, tag, msg, null); }

    /**
     * Defaults: tag "ObjectLogUtils", logging on, no head, no border.
     */
    public static class Builder {
        private String globalTag = "ObjectLogUtils";
        private boolean logSwitch = true;
        private boolean logHeadSwitch = false;
        private boolean borderSwitch = false;

        public Builder setGlobalTag(String tag) {
            this.globalTag = tag;
            return this;
        }

        public Builder setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Builder setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Builder setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        /**
         * The builder's values are copied into final fields here, so later builder changes do not
         * affect a logger already created.
         */
        public ObjectLogUtils create() {
            return new ObjectLogUtils(this);
        }
    }
}
