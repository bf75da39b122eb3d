/*
 * Resolves the two remote configuration endpoints, a policy URL and a placement URL, and tracks
 * whether the app runs against the test or the release server. A non-empty address saved through
 * SpUtil overrides the built-in endpoint; otherwise appMode picks the test or release URL, which
 * is passed through BuildConfig.server. setAppModle should run before the getters so that the mode
 * is in place, and it also forwards the mode to AdSourceManager as 1 for test and 0 otherwise.
 */
package com.zero.mediation.config;

import android.text.TextUtils;

import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.SpUtil;

import mediation.ads.AdSourceManager;

public class ServerManager {
    public static String logTag = "ServerManager";

    // 0-正式
    public static final int APP_RELEASE = 0;
    // 1-测试
    public static final int TEST = 1;
    // 运行模式
    public static int appMode = APP_RELEASE;


    public static int getAppModle() {
        return appMode;
    }

    /**
     * Any value other than TEST is sent to AdSourceManager as 0 and is treated as release by both
     * getters.
     */
    public static void setAppModle(int model) {
        appMode = model;
        if (TEST == model) {
            AdSourceManager.getInstance().setTestMode(1);
        } else {
            AdSourceManager.getInstance().setTestMode(0);
        }
        AdLogUtil.Log().d(logTag, "app mode is " + appMode);
    }



    /**
     * When unlock is true the saved strategy_api_address override is skipped, so the built-in
     * endpoint for the current mode is always returned.
     */
    public static String getMediaConfigUrl(boolean unlock) {
        if (!unlock) {
            String url = SpUtil.getInstance().getString("strategy_api_address", "");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        if (appMode == TEST) {
            return com.solsabex.freemanga.BuildConfig.server("https://beta-api.sdkconfig.example/api/v1/sdk/conf/cl/policy/get");
        } else {
            return com.solsabex.freemanga.BuildConfig.server("https://api.sdkconfig.example/api/v1/sdk/conf/cl/policy/get");
        }
    }

    public static String getServerUrl() {
        String url = SpUtil.getInstance().getString("config_api_address", "");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        if (appMode == TEST) {
            return com.solsabex.freemanga.BuildConfig.server("https://beta-api.sdkconfig.example/api/v1/sdk/conf/cl/placement/get");
        } else {
            return com.solsabex.freemanga.BuildConfig.server("https://api.sdkconfig.example/api/v1/sdk/conf/cl/placement/get");
        }
    }



}
