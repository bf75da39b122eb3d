/*
 * Hashes text with the platform MD5 digest and formats the 16 result bytes as hex.
 */
package com.sydedex.http.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class MD5 {

    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String MD5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff turns a signed byte into 0 to 255, so byte -1 prints as "ff". %02x
                // pads to two digits, making 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // The checked digest exception is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
