package com.solsabex.freemanga.utils;

import java.security.MessageDigest;

/**
 * MD5 of a text as lower-case hex.
 */
public class Md5Utils {
    public static String getStringMd5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
