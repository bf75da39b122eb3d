/*
 * Holds two shared constants: a success status of 200 and the action name "openApp".
 */
package com.solsabex.freemanga.notice;

public class NoticeConstants {
    public static final int SUCCESS_CODE = 200;
    public static final String ACTION_OPEN_APP = "openApp";
}
