/*
 * Pairs an integer error code with a message, and predefines shared instances for common failures
 * so callers can pass a ready-made object. The raw codes fall into groups: a negative media
 * download code, 9000-series codes for network, filtering and mediation failures, 4001 for
 * timeout, -1001 for cancel, and 1200-series slot codes. Some raw codes are private and can be
 * read only through their instance's getErrorCode, while others are public for direct comparison.
 * Instances cannot change once built.
 */
package com.zero.common.bean;

import android.text.TextUtils;

public class TAdErrorCode {

    /***** tan server error code *******/
    public static final int DOWNLOAD_MEDIA_FAILED_CODE = -2001;

    /**
     * Private codes are exposed only through the matching constant below; for example,
     * NETWORK_ERROR.getErrorCode() returns 9000.
     */
    private static final int NETWORK_ERROR_CODE = 9000;
    public static final int SENSITIVE_ERROR_CODE = 9001;
    private static final int AD_TYPE_ERROR_CODE = 9002;
    public static final int AD_IS_EMPTY_CODE = 9003;
    private static final int AD_MODEL_ERROR_CODE = 9004;
    private static final int HTTP_FRAME_ERROR_CODE = 9005;
    private static final int RESPONSE_ERROR_CODE = 9006;
    private static final int NETWORK_TIMEOUT_ERROR_CODE = 9007;
    private static final int MEDIATION_CLOSE_ERROR_CODE = 9009;
    public static final int INVALID_URL_CODE = 9010;
    public static final int CODE_RUN_ERROR_CODE = 9011;
    public static final int CRITEO_AD_REQUEST_FAILED_CODE = 9012;
    public static final int NO_FB_APPLICAION = 9013;

    public static final int AD_FILTER_ERROR_CODE = 9021;// 过滤filterload

    public static final int MEDIATION_TIME_OUT_CODE = 9031;
    /**
     * 9032 and 9033 have no predefined instance below, so they are used as raw ints or through the
     * constructor.
     */
    public static final int MATERIEL_ERROR_CODE = 9032;
    public static final int INVALID_ERROR_CODE = 9033;
    public static final int ACTIVITY_CONTEXT_ERROR_CODE = 9034;//activity null,Unity ads

    public static final int INVALID_AD_REQUESST_CODE = 9041;

    public static final int MEDIATION_SILENCE_CODE = 9042;

    /**
     * These two codes also have no predefined instance, so a caller that needs a TAdErrorCode for
     * them must build one with the constructor.
     */
    public static final int TIMEOUT_ERROR_CODE = 4001;
    public static final int REQUEST_CANCEL_ERROR_CODE = -1001;

    //slot 错误
    public static final int SLOT_NOT_EXIST_CODE = 1200;
    public static final int SLOT_UN_ACTIVE_CODE = 1201;

    /**
     * The shared instances are static and final. equals is not overridden, so two instances with
     * the same code are not equal; match on getErrorCode() unless the same constant object is
     * passed along.
     */
    public static final TAdErrorCode NETWORK_ERROR = new TAdErrorCode(NETWORK_ERROR_CODE, "Network Error");
    public static final TAdErrorCode SENSITIVE_ERROR = new TAdErrorCode(SENSITIVE_ERROR_CODE, "Sensitive AD");
    public static final TAdErrorCode AD_TYPE_ERROR = new TAdErrorCode(AD_TYPE_ERROR_CODE, "Ad type is wrong");
    public static final TAdErrorCode AD_IS_EMPTY = new TAdErrorCode(AD_IS_EMPTY_CODE, "no ad source");
    public static final TAdErrorCode AD_MODEL_ERROR = new TAdErrorCode(AD_MODEL_ERROR_CODE, "Ad model is error");
    public static final TAdErrorCode HTTP_FRAME_ERROR = new TAdErrorCode(HTTP_FRAME_ERROR_CODE, "http frame error");
    public static final TAdErrorCode RESPONSE_ERROR = new TAdErrorCode(RESPONSE_ERROR_CODE, "http response is empty");

    public static final TAdErrorCode NETWORK_TIMEOUT_ERROR = new TAdErrorCode(NETWORK_TIMEOUT_ERROR_CODE, "tan time out");
    public static final TAdErrorCode MEDIATION_CLOSE_ERROR = new TAdErrorCode(MEDIATION_CLOSE_ERROR_CODE, "mediation is closed by operational staff");


    public static final TAdErrorCode CODE_RUN_ERROR = new TAdErrorCode(CODE_RUN_ERROR_CODE, "Code run error");

    public static final TAdErrorCode INVALID_URL = new TAdErrorCode(INVALID_URL_CODE, "Invalid url.");

    // adn error code
    public static final TAdErrorCode CRITEO_AD_REQUEST_FAILED = new TAdErrorCode(CRITEO_AD_REQUEST_FAILED_CODE, "Criteo Ad request failed");
    public static final TAdErrorCode NO_FB = new TAdErrorCode(NO_FB_APPLICAION, "not exist facebook application , please install ");

    public static final TAdErrorCode AD_FILTERED_ERROR = new TAdErrorCode(AD_FILTER_ERROR_CODE, "sensitive ad or invalid ");


    public static final TAdErrorCode MEDIAITON_TIME_OUT_ERROR = new TAdErrorCode(MEDIATION_TIME_OUT_CODE, "mediation time out");
    public static final TAdErrorCode SLOT_UN_ACTIVE = new TAdErrorCode(SLOT_UN_ACTIVE_CODE, "the slot is un active");
    public static final TAdErrorCode SLOT_NOT_EXIST = new TAdErrorCode(SLOT_NOT_EXIST_CODE, "the slot is not exist");
    public static final TAdErrorCode ACTIVITY_CONTEXT_ERROR = new TAdErrorCode(ACTIVITY_CONTEXT_ERROR_CODE,
            "An activity context is required to show Unity Ads");
    public static final TAdErrorCode INVALID_AD_REQUESST = new TAdErrorCode(INVALID_AD_REQUESST_CODE,
            "Invalid appId or appToken.");

    public static final TAdErrorCode MEDIATION_SILENCE = new TAdErrorCode(MEDIATION_SILENCE_CODE, "ad is silence");


    public static final TAdErrorCode DOWNLOAD_MEDIA_FAILED = new TAdErrorCode(DOWNLOAD_MEDIA_FAILED_CODE, "download media failed");
    /**
     * Both fields are final and set once in the constructor, so an instance never changes after
     * creation.
     */
    private final int errorCode;
    private final String errorMessage;

    public TAdErrorCode(int errorCode, String errorMessage) {
        // A null or empty message is replaced with a placeholder, so getErrorMessage and toString
        // never show null; for example, new TAdErrorCode(5, null) reports "empty msg". The code is
        // stored as given, with no range check.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "empty msg";
        }
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "TAdErrorCode{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

}
