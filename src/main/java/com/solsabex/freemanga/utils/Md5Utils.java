package com.solsabex.freemanga.utils;

import com.solritec.common.client.utils.Tools;

/**
 * MD5 of a text as lower-case hex.
 */
public class Md5Utils {
    public static String getStringMd5Hex(String text) {
        return Tools.StringMD5(text);
    }
}
