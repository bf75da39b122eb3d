/*
 * Stream helpers that drain an InputStream fully into memory and always close it.
 */
package com.sydedex.http.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtil {

    public static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1. A 20000-byte stream is read as 8192,
            // 8192, then 3616 bytes.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Runs even when read throws, so the caller's stream is closed in every case.
            in.close();
        }
    }

    /** Reads the whole stream as text and closes it. */
    public static String readStr(InputStream in, String charset) throws IOException {
        // An unknown charset name throws UnsupportedEncodingException, which is an IOException.
        return new String(readBytes(in), charset);
    }
}
