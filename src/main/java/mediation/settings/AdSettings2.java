/*
 * Process-wide static settings. init stores the application context and a ChannelView, whose
 * fields the getters read. reset restores an empty ChannelView and silence days of -1. The getters
 * read the current channel each time, so their results change after init or reset. silenceDays is
 * kept apart from the channel and is left unchanged by init.
 */
package mediation.settings;

import android.content.Context;

/**
 * Settings of the own-ad (ADX) SDK, set once from the ad source config: app id, token, debug
 * and test-server switches, and the silence days the config sync stores.
 */
public class AdSettings2 {
    public static Context context;
    public static ChannelView channel = new ChannelView();
    public static int silenceDays = -1;

    public static void init(Context context, ChannelView channel) {
        // Keeps the application context rather than the one passed in, so an activity given here
        // is not held; null stays null.
        AdSettings2.context = context == null ? null : context.getApplicationContext();
        AdSettings2.channel = channel;
    }

    public static void reset() {
        channel = new ChannelView();
        silenceDays = -1;
    }

    public static String getAppId() {
        return channel.appId;
    }

    public static String getToken() {
        return channel.token;
    }

    public static boolean isDebug() {
        return channel.debug;
    }

    /**
     * Logging follows the same debug flag as isDebug.
     */
    public static boolean isLogEnabled() {
        return channel.debug;
    }

    public static boolean isTestDevice() {
        return channel.testServer;
    }

    public static int getSilenceDays() {
        return silenceDays;
    }

    public static void setSilenceDays(int days) {
        silenceDays = days;
    }

    /**
     * Each setter returns this, and build returns the same object, not a copy. Setter calls made
     * after init therefore still change the channel the getters read.
     */
    public static class ChannelView {
        public String token;
        public String appId;
        public boolean debug;
        public boolean testServer;

        public ChannelView setToken(String token) {
            this.token = token;
            return this;
        }

        public ChannelView setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public ChannelView setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ChannelView setTestServer(boolean testServer) {
            this.testServer = testServer;
            return this;
        }

        public ChannelView build() {
            return this;
        }
    }
}
