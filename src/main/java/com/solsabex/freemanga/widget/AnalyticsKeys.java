/*
 * String constants for analytics: parameter keys first, then event names. Several keys are aliases
 * of one string. DEVICE_ID, DEVICE_ID_KEY, KEY_DEVICE_ID and PARAM_DEVICE_ID all hold "device_id",
 * and three constants hold "uid". Changing the value of one alias would split its data from calls
 * that use the others.
 */
package com.solsabex.freemanga.widget;

/**
 * Analytics event names and parameter keys (Firebase, AppsFlyer).
 */
public class AnalyticsKeys {
    // parameter keys
    public static final String DEVICE_ID = "device_id";
    /**
     * Same value as DEVICE_ID, so either constant sends the same key.
     */
    public static final String DEVICE_ID_KEY = "device_id";
    public static final String KEY_DEVICE_ID = "device_id";
    /**
     * KEY_UID, PARAM_UID and UID_KEY hold the same "uid" value.
     */
    public static final String KEY_UID = "uid";
    /**
     * Same value as USER_ID, and different from the "uid" keys.
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String PARAM_DEVICE_ID = "device_id";
    public static final String PARAM_UID = "uid";
    public static final String UID_KEY = "uid";
    public static final String USER_ID = "user_id";
    public static final String COMIC_ID = "comic_id";
    public static final String CHAPTER_ID = "chapter_id";
    /**
     * A parameter key. READ_TIME below is an event name, not a key.
     */
    public static final String READ_SECONDS = "read_seconds";
    public static final String UNLOCK_SHOWN = "unlock_shown";
    // event names
    public static final String AD_CLICKED = "ad_clicked";
    /**
     * Each ad event constant is its own string. For example, AD_CLICKED, AD_CLICK_EVENT,
     * EVENT_AD_CLICK and EVENT_AD_CLICKED name four different events, so picking another constant
     * logs under another name.
     */
    public static final String AD_CLICK_EVENT = "ad_click_event";
    public static final String AD_ERROR_EVENT = "ad_error_event";
    public static final String AD_FAILED = "ad_failed";
    public static final String AD_LOADED = "ad_loaded";
    public static final String AD_LOAD_EVENT = "ad_load_event";
    public static final String AD_SHOWN = "ad_shown";
    public static final String AD_SHOW_EVENT = "ad_show_event";
    public static final String EVENT_AD_CLICK = "event_ad_click";
    public static final String EVENT_AD_CLICKED = "event_ad_clicked";
    public static final String EVENT_AD_ERROR = "event_ad_error";
    public static final String EVENT_AD_FAIL = "event_ad_fail";
    public static final String EVENT_AD_LOAD = "event_ad_load";
    public static final String EVENT_AD_LOADED = "event_ad_loaded";
    public static final String EVENT_AD_SHOW = "event_ad_show";
    public static final String EVENT_AD_SHOWN = "event_ad_shown";
    public static final String EVENT_LOGIN_SUCCESS = "event_login_success";
    public static final String EVENT_REGISTER_CLICK = "event_register_click";
    public static final String EVENT_REGISTER_SUCCESS = "event_register_success";
    public static final String EVENT_THIRD_LOGIN_CLICK = "event_third_login_click";
    /**
     * The native-ad events use a separate "native_ad_" prefix from the ad events above.
     */
    public static final String NATIVE_AD_CLICK = "native_ad_click";
    public static final String NATIVE_AD_ERROR = "native_ad_error";
    public static final String NATIVE_AD_LOAD = "native_ad_load";
    public static final String NATIVE_AD_SHOW = "native_ad_show";
    public static final String READER_EXIT = "reader_exit";
    public static final String READ_TIME = "read_time";
    public static final String REWARD_VIDEO_CLOSE = "reward_video_close";
    public static final String REWARD_VIDEO_START = "reward_video_start";
}
