/*
 * Groups the numeric ad format codes and ad network codes with helpers that turn them into display
 * names, plus version keys paired with their defaults.
 */
package com.zero.common.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {

    public static boolean LITE = false;

    /**
     * Maps an AdType code to a name: NATIVE and NATIVE_BANNER both give "Native", while VIDEO,
     * WAP, UNKNOW or any other value falls through to "UNKNOW".
     */
    public static String getAdType(@AdTypeInt int adType) {
        switch (adType) {
            case AdType.BANNER:
                return "Banner";
            case AdType.NATIVE_BANNER:
            case AdType.NATIVE:
                return "Native";
            case AdType.INTERSTITIAL:
                return "Interstitia";
            case AdType.ENTIRETY:
                return "Entirety";
            case AdType.REWARDED:
                return "Rewarded";
        }
        return "UNKNOW";
    }

    /**
     * Returns a name for each AllianceType code; any other number, such as 0, gives "Unknow".
     */
    public static String getSourceName(@AdSourceInt int source) {
        switch (source) {
            case AllianceType.HIPPO:
                return "Hippo";
            case AllianceType.ADMOB:
                return "Admob";
            case AllianceType.FAN:
                return "Fan";
            case AllianceType.UNITY:
                return "Unity";
        }
        return "Unknow";
    }


    public interface ConfigVersion {
        String CONFIG = "config_version";
        String STRATEGY = "strategy_version";

        String CONFIG_DEFAULT = "0";
        String STRATEGY_DEFAULT = "0";
    }


    /**
     * Source retention means the annotation is dropped at compile time and does not restrict the
     * int it marks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdSourceInt {}


    public interface AllianceType {
        int HIPPO = 1;
        int ADMOB = 2;
        int FAN = 3;
        int UNITY = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdTypeInt {}

    public interface AdType {

        int INTERSTITIAL = 4;
        int REWARDED = 7;
        int VIDEO = 2;
        int NATIVE = 3;
        int NATIVE_BANNER = 9;
        int BANNER = 1;
        int ENTIRETY = 5;
        int WAP = 6;
        int UNKNOW = -1;

    }
}
