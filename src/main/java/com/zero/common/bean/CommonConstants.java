/*
 * Groups the integer and string constants that the ad code shares: ad source ids, platform names,
 * configuration keys, a default timer period, icon positions, native request types and banner size
 * ids.
 */
package com.zero.common.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommonConstants {

    /**
     * CLASS retention keeps this annotation in class files but not at runtime; it declares no
     * members.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface AdIconPos {
    }

    /**
     * 广告平台
     */
    public interface AdSource {
        /**
         * fan
         */
        int AD_FAN = -61;
        /**
         * hippo
         */
        int AD_HIPPO = -60;

        /**
         * Admob Unified
         */
        int AD_ADMOB_UNIFIED = -62;

        /**
         * Deprecated ids stay usable but produce a compiler warning where they are referenced.
         */
        @Deprecated
        int AD_ADMOB_CONTENT = -64;

        @Deprecated
        int AD_ADMOB_APP_INSTALL = -63;

    }

    public static final String PLATFORM_FACEBOOK = "fan";
    public static final String PLATFORM_ADMOB = "admob";
    public static final String PLATFORM_HIPPO = "hippo";

    public static final String KEY_WORDS = "sensitive_keywords";

    public static final String HIPPO_API_ADDRESS = "hippo_api_address";

    public static final String SPLASH_SKIPOUT = "splash_skipout";//闪屏自动消失广告

    public static final String VALID_PXRATE = "valid_pxrate";
    public static final String VALIDIMP_DURATION = "validImp_duration";

    public static final String BID_FLOOR = "bid_floor";

    /**
     * 60 * 1000 = 60000, which is one minute when read as milliseconds.
     */
    public static final int defScheduleTime = 60 * 1000;//默认定时器触发时间


    public interface IconPosition {
        int TOP_LEFT = 0;
        int TOP_RIGHT = 1;
        int BOTTOM_RIGHT = 2;
        int BOTTOM_LEFT = 3;
        int CLOSE = 4;
    }

    //admob native 类型
    public interface AdMobNativeReqType {
        int ALL = 1;
        int CONTENT = 2;
        int INSTALL = 3;
    }

    //fb banner size :320*50 320*90 320*250
    public interface TAdBannerSize {
        /**
         * Banner size ids run 0 to 3 in declaration order, and 320x90 takes 3, after 320x250, so
         * the id does not follow banner height.
         */
        int AD_BANNER_SIZE_320x50 = 0x0;
        int AD_BANNER_SIZE_320x100 = 0x1;
        int AD_BANNER_SIZE_320x250 = 0x2;
        int AD_BANNER_SIZE_320x90 = 0x3;
    }
}
