/*
 * Fetches the ad configuration from the server at most once per stored interval and saves its
 * fields into TrackPrefs. loadConfig checks shouldSync, sets a static loading flag and posts a
 * JSON request. Its callback clears the flag and writes config_last_load and
 * config_load_intervaltime, which the next isSyncDue check reads back. Silence settings written
 * here are applied at once through SilenceManager.updateSilence.
 */
package torvora.config;

import com.zero.adx.data.bean.response.AdSyncConfig;
import com.zero.ta.common.constant.TaErrorCode;

import java.util.Set;

import mediation.adx.AdRequestBuilder;
import mediation.async.TypedResultCallback;
import mediation.config2.Defaults;
import mediation.host.ServerHost;
import mediation.settings.AdSettings2;
import mediation.tracking2.TrackPrefs;
import mediation.util.Logs;

public class AdConfigSync {

    /**
     * Set before a request starts and cleared in both callbacks; while it is true, non-forced
     * syncs are refused so two config requests don't overlap.
     */
    public static boolean loading = false;

    public static void load() {
        loadConfig(false);
    }

    public static boolean setLoading(boolean val) {
        loading = val;
        return loading;
    }

    /**
     * force skips every check in shouldSync, including the loading flag, so a forced call can
     * start a second request while one is in flight.
     */
    public static void loadConfig(boolean force) {
            if (shouldSync(force)) {
                Logs.sdkLogger.d("start load ad config...");
                loading = true;
                AbstractRequest configSyncRequest = new PostJsonRequest()
                        .setListener(new TypedResultCallback<AdSyncConfig>() {
                            @Override
                            public void onResult(int code, final AdSyncConfig adSyncConfig) {
                                setLoading(false);
                                // A null bean or a null config leaves config_last_load unchanged,
                                // so isSyncDue stays true and the next load() tries again.
                                if(adSyncConfig == null) {
                                    Logs.sdkLogger.w("configSyncRequest : adSyncConfig is null");
                                } else if(adSyncConfig.config != null) {
                                    //重置配置获取时间戳
                                    TrackPrefs.getPrefs().putLong("config_last_load", System.currentTimeMillis());
                                    TrackPrefs.getPrefs().putBoolean("isAllowSkipOut", adSyncConfig.config.isAllowSkipOut == 1);
                                    // Non-positive intervals are ignored, and the previous value
                                    // (or the 24-hour default) is kept.
                                    if (adSyncConfig.config.intervalTime > 0) {
                                        TrackPrefs.getPrefs().putInt("config_load_intervaltime", adSyncConfig.config.intervalTime);
                                    }
                                    // Written before updateSilence below, which reads silence_days
                                    // back from TrackPrefs; zero or negative counts are not
                                    // written, so an earlier value remains.
                                    if (adSyncConfig.config.silenceDays > 0) {
                                        TrackPrefs.getPrefs().putIntImmediately("silence_days", adSyncConfig.config.silenceDays);
                                    }
                                    SilenceManager.updateSilence();
                                    //敏感词
                                    Set<String> keywords = adSyncConfig.config.sensitiveKeywords;
                                    // A null or empty keyword set keeps the previously stored set
                                    // rather than clearing it.
                                    if (keywords != null && keywords.size() > 0) {
                                        TrackPrefs.getPrefs().putStringSet("sensitive_keywords", adSyncConfig.config.sensitiveKeywords);
                                    }
                                    TrackPrefs.getPrefs().putStringImmediately("bid_url", adSyncConfig.config.bidUrl);
                                }
                            }

                            @Override
                            public void onError(TaErrorCode code) {
                                setLoading(false);
                                Logs.sdkLogger.d("error msg " + code.getErrorMessage());
                            }
                        })
                        .setContentProvider(AdRequestBuilder::buildConfigJson)
                        .setLogEnabled(AdSettings2.isLogEnabled())
                        .setUrl(ServerHost.getConfigUrl());
                if (configSyncRequest != null) {
                    configSyncRequest.start();
                }
            } else {
                Logs.sdkLogger.d("config sync is not right time");
            }
    }

    /**
     * The interval is stored in hours, with a default of 24. For example, 24 gives 3,600,000 × 24
     * = 86,400,000 ms, so a sync is due once more than a day has passed since config_last_load.
     */
    public static boolean isSyncDue() {
        long last = TrackPrefs.getPrefs().getLong("config_last_load", 0);
        long intervalTime = TrackPrefs.getPrefs().getInt("config_load_intervaltime", 24);
        long now = System.currentTimeMillis();
        long syncInterval = 1000 * 60 * 60 * intervalTime;
        return now - last > syncInterval;
    }

    public static boolean shouldSync(boolean force) {
        return force || (Defaults.TRACK_ENABLED == 3 && isSyncDue() && !loading);
    }
}
