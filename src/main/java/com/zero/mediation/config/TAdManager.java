/*
 * Holds the process-wide ad configuration and starts the ad SDK from it. Callers build an AdConfig
 * with AdConfigBuilder and pass it to init on the main thread. init stores it once, settles the
 * debug flag, selects the server mode through ServerManager, runs a media sync, refreshes the ad
 * policy and finally calls startSdk. startSdk initializes AdSourceManager only when
 * checkSilenceState reports no silent period. All state is static, so the getters return empty or
 * default values until init has run, and resetConfig clears the config so that a later init runs
 * in full again.
 */
package com.zero.mediation.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.sydedex.core.CoreUtil;
import com.zero.common.constant.Constants;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.SpUtil;

import mediation.ads.AdSourceManager;
import mediation.ads.AdSwitchUtil;
import mediation.mediasync.MediaSync;
import mediation.policy.AdPolicyManager;

public final class TAdManager {

    /**
     * checkSilenceState only re-evaluates silence while this is already true; while it is false
     * that method returns false at once.
     */
    public static boolean silenced = false;
    /**
     * Null until the first init; the getters fall back to defaults while it is null, and init
     * ignores new configs while it is set.
     */
    public static AdConfig adConfig = null;
    // set by resetConfig, passed to the next sync
    public static boolean firstInit;

    /**
     * A stored silence_days of 0 or more overrides the configured days. With more than 0 days, the
     * first call records the current time in silence_millis and stays silent, and later calls ask
     * AdSwitchUtil. With 0 or fewer days, such as the builder default of -1, silence is turned
     * off. adConfig must be set whenever silenced is true, because the static AdConfig accessors
     * read its fields.
     */
    public static boolean checkSilenceState() {
        if (silenced) {
            int days = SpUtil.getInstance().getInt("silence_days", -1);
            if (days >= 0) {
                AdConfig.setSilenceDays(adConfig, days);
            }
            AdLogUtil.Log().d("TAdManager", "silenceDays is " + AdConfig.getSilenceDays(adConfig));
            if (AdConfig.getSilenceDays(adConfig) > 0) {
                long millis = SpUtil.getInstance().getLong("silence_millis", 0);
                // A stored 0 means no start time yet, so this call starts the silent period; with
                // 3 days configured, for example, the timestamp is saved and this start is
                // skipped.
                if (millis == 0) {
                    SpUtil.getInstance().putLong("silence_millis", System.currentTimeMillis());
                    silenced = true;
                } else {
                    silenced = AdSwitchUtil.isSilenced();
                    if (silenced) {
                        return true;
                    }
                }
            } else {
                silenced = false;
            }
        }
        return silenced;
    }

    /**
     * Does nothing while checkSilenceState returns true; otherwise hands the stored adConfig and
     * CoreUtil's context to AdSourceManager.
     */
    public static void startSdk() {
        if (!checkSilenceState()) {
            AdSourceManager.getInstance().init(CoreUtil.getContext(), adConfig);
        }
    }

    public static String getAppId() {
        if (adConfig != null) {
            return AdConfig.getAppId(adConfig);
        }
        return "";
    }

    public static String getAppToken() {
        if (adConfig != null) {
            return AdConfig.getAppToken(adConfig);
        }
        return "";
    }

    public static int getSilenceDays() {
        if (adConfig != null) {
            return AdConfig.getSilenceDays(adConfig);
        }
        return 0;
    }

    /**
     * CoreUtil is set up before the config is applied because startSdk, reached from init, reads
     * the context from CoreUtil.
     */
    public static void init(Context context, @NonNull AdConfig config) {
        CoreUtil.init(context);
        init(config);
    }

    public static boolean isDebug() {
        if (adConfig != null) {
            return AdConfig.isDebug(adConfig);
        }
        return false;
    }

    public static boolean isSilence() {
        return silenced;
    }

    /**
     * The next init then runs its full setup again, and its sync receives true.
     */
    public static void resetConfig(){
        adConfig = null;
        firstInit = true;
    }

    /**
     * Has no effect before init because there is no config yet; afterwards it also switches the
     * logger's debug output.
     */
    public static void setDebug(boolean debug) {
        if (adConfig != null) {
            AdConfig.setDebug(adConfig, debug);
            AdLogUtil.Log().setIsDebug(AdConfig.isDebug(adConfig));
        }
    }

    /**
     * Throws IllegalStateException off the main thread. Only the first call after process start or
     * after resetConfig does anything.
     */
    public static void init(@NonNull AdConfig config) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("only can call in main thread");
        }

        if (adConfig == null) {
            // An explicit debug flag is kept. Otherwise the log level of the HIPPO_SDK tag decides.
            if (!AdConfig.isDebug(config)) {
                // A false flag is replaced by whether the SDK's log tag is loggable at DEBUG level
                // on the device.
                AdConfig.setDebug(config, Log.isLoggable("HIPPO_SDK", Log.DEBUG));
            }
            adConfig = config;
            Log.i("HIPPO_SDK", "isLogable = " + AdConfig.isDebug(adConfig));
            AdLogUtil.Log().setIsDebug(AdConfig.isDebug(adConfig));
            // Writes false into the shared Constants.LITE and the same false into the config, so
            // lite mode is off after every init.
            AdConfig.setLite(adConfig, Constants.LITE = false);
            ServerManager.setAppModle(AdConfig.isTestServer(config) ? ServerManager.TEST : ServerManager.APP_RELEASE);
            AdSwitchUtil.enabled = AdConfig.isAdAttrShow(config);
            // firstInit starts out false in a new process, so only a sync after resetConfig
            // receives true, and clearing it here limits that to one sync.
            MediaSync.doSync(firstInit, false, null);
            firstInit = false;
            AdPolicyManager.getInstance().refresh();
            startSdk();
        }
    }

    /**
     * Settings copied from an AdConfigBuilder at build time; later builder changes do not reach
     * it, but its public fields can be written directly.
     */
    public static final class AdConfig {
        public String appToken;
        public String appId;
        public Handler handler;
        public int silenceDays;
        public boolean debug = false;
        public boolean testDevice = false;
        public boolean testServer = false;
        public boolean adAttrShow = false;
        public boolean lite = false;
        public boolean initAlliance = false;
        public boolean optimization = false;


        /**
         * Copies each builder value except lite, which is always false here.
         */
        public AdConfig(TAdManager.AdConfigBuilder builder) {
            appToken = builder.getAppToken();
            debug = builder.isDebug();
            appId = builder.getAppId();
            testDevice = TAdManager.AdConfigBuilder.isTestDevice(builder);
            adAttrShow = TAdManager.AdConfigBuilder.isAdAttrShow(builder);
            lite = false;
            testServer = TAdManager.AdConfigBuilder.isTestServer(builder);
            optimization = TAdManager.AdConfigBuilder.isOptimization(builder);
            handler = TAdManager.AdConfigBuilder.getHandler(builder);
            this.silenceDays = TAdManager.AdConfigBuilder.getSilenceDays(builder);
            this.initAlliance = TAdManager.AdConfigBuilder.isInitAlliance(builder);
        }

        public static String getAppToken(AdConfig config) {
            return config.appToken;
        }

        public static String getAppId(AdConfig config) {
            return config.appId;
        }

        public static boolean isDebug(AdConfig config) {
            return config.debug;
        }

        public static int getSilenceDays(AdConfig config) {
            return config.silenceDays;
        }

        public static boolean isTestServer(AdConfig config) {
            return config.testServer;
        }

        public static boolean isAdAttrShow(AdConfig config) {
            return config.adAttrShow;
        }

        /**
         * Each static setter writes the field on the given config and returns the value it stored.
         */
        public static boolean setDebug(AdConfig config, boolean isDebug) {
            config.debug = isDebug;
            return isDebug;
        }

        public static boolean setLite(AdConfig config, boolean isLite) {
            config.lite = isLite;
            return isLite;
        }

        public static int setSilenceDays(AdConfig config, int silenceDays) {
            config.silenceDays = silenceDays;
            return silenceDays;
        }


        public String getAppId() {
            return appId;
        }

        public String getAppToken() {
            return appToken;
        }

        public Handler getHandler() {
            return handler;
        }

        public int getSilenceDays() {
            return silenceDays;
        }

        public boolean isAdAttrShow() {
            return adAttrShow;
        }

        public boolean isDebug() {
            return debug;
        }

        public boolean isInitAlliance() {
            return initAlliance;
        }

        public boolean isLite() {
            return lite;
        }

        public boolean isOptimization() {
            return optimization;
        }

        public boolean isTestDevice() {
            return testDevice;
        }

        public boolean isTestServer() {
            return testServer;
        }
    }

    /**
     * Defaults differ from AdConfig's own field defaults: adAttrShow and initAlliance start true
     * and silenceDays starts at -1. handler, optimization, silenceDays and initAlliance are set
     * only by assigning the public fields before build.
     */
    public static final class AdConfigBuilder {
        public String appToken = "";
        public String appId = "";
        public boolean debug = false;
        public boolean testDevice = false;
        public boolean testServer;
        public boolean adAttrShow = true;
        public Handler handler = null;
        public boolean optimization = false;
        public int silenceDays = -1;
        public boolean initAlliance = true;

        public static boolean isOptimization(AdConfigBuilder builder) {
            return builder.optimization;
        }

        public static Handler getHandler(AdConfigBuilder builder) {
            return builder.handler;
        }

        public static int getSilenceDays(AdConfigBuilder builder) {
            return builder.silenceDays;
        }

        public static boolean isInitAlliance(AdConfigBuilder builder) {
            return builder.initAlliance;
        }

        public static boolean isTestDevice(AdConfigBuilder builder) {
            return builder.testDevice;
        }

        public static boolean isAdAttrShow(AdConfigBuilder builder) {
            return builder.adAttrShow;
        }

        public static boolean isTestServer(AdConfigBuilder builder) {
            return builder.testServer;
        }

        public AdConfigBuilder(){
        }

        /**
         * Each call returns a new AdConfig holding the builder's current values.
         */
        public AdConfig build() {
            return new AdConfig(this);
        }

        public String getAppId() {
            return appId;
        }

        public String getAppToken() {
            return appToken;
        }

        public boolean isDebug() {
            return debug;
        }

        public AdConfigBuilder setAdAttrShow(boolean isEnabled) {
            this.adAttrShow = isEnabled;
            return this;
        }

        /**
         * A null or empty id throws IllegalArgumentException and the previous id, by default the
         * empty string, is kept.
         */
        public AdConfigBuilder setAppId(String appId) {
            if (TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("id is is null");
            }
            this.appId = appId;
            return this;
        }

        /**
         * Same check as setAppId: a null or empty token throws and the stored token is kept.
         */
        public AdConfigBuilder setAppToken(String appToken) {
            if (TextUtils.isEmpty(appToken)) {
                throw new IllegalArgumentException("please enter useful token");
            }
            this.appToken = appToken;
            return this;
        }

        public AdConfigBuilder setDebug(boolean isDebug) {
            this.debug = isDebug;
            return this;
        }

        public AdConfigBuilder testDevice(boolean isTestDevice) {
            this.testDevice = isTestDevice;
            return this;
        }

        public AdConfigBuilder testServer(boolean isTestServer) {
            this.testServer = isTestServer;
            return this;
        }

    }
}
