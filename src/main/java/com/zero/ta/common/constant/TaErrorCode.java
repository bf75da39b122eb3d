/*
 * Error values for own-ad requests, with codes 10001 to 10007, each paired with a message.
 * Instances are immutable, and equals is not overridden, so compare them by getErrorCode or
 * against the shared constants themselves.
 */
package com.zero.ta.common.constant;

/**
 * Error of the own-ad (ADX) requests.
 */
public class TaErrorCode {
    public static final TaErrorCode NETWORK_ERROR = new TaErrorCode(10001, "network is not available");
    public static final TaErrorCode HTTP_RESPONSE_ERROR = new TaErrorCode(10002, "http response is empty");
    public static final TaErrorCode AD_CONFIG_SILENCE = new TaErrorCode(10003, "ad is silence");
    public static final TaErrorCode RESPONSE_PMID_DIFFRENT_ERROR = new TaErrorCode(10004, "response pmid is different from request");
    public static final TaErrorCode RESPONSE_ADT_DIFFRENT_ERROR = new TaErrorCode(10005, "response adt is different from request");
    public static final TaErrorCode RESPONSE_AD_IS_EMPTY = new TaErrorCode(10006, "response ad is empty");
    public static final TaErrorCode INVALID_CRVT_TYPE = new TaErrorCode(10007, "invalid creative type");

    private final int errorCode;
    private final String errorMessage;

    /**
     * The public constructor also allows codes outside the predefined set.
     */
    public TaErrorCode(int errorCode, String errorMessage) {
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
        // For example, NETWORK_ERROR prints as TaErrorCode{10001, network is not available}.
        return "TaErrorCode{" + errorCode + ", " + errorMessage + "}";
    }
}
