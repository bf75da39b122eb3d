/*
 * Holds a global flag and a null-checked helper that releases native ad info objects.
 */
package com.zero.common.utils;

import com.zero.common.bean.TAdNativeInfo;

public class AdUtil {

    public static boolean enableAlthena = false;

    public static void release(TAdNativeInfo nativeViewObject) {
        if (nativeViewObject != null) {
            nativeViewObject.release();
        }
    }
}
