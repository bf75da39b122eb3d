/*
 * Answers whether a package is installed at or above a version code, and uses that to detect
 * either Facebook app.
 */
package com.zero.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageUtil {

    public static boolean checkApkExist(Context context, String packagename, int versionCode) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Throwable e) {
        }
        // A lookup that throws, as for a package that is not installed, leaves pInfo null and
        // yields false; versionCode 0 accepts any installed version.
        return pInfo != null && pInfo.versionCode >= versionCode;
    }

    /**
     * check facebook app is exist
     */
    public static boolean checkExistFB(Context context) {
        if (checkApkExist(context, "com.facebook.katana", 0)) return true;
        return checkApkExist(context, "com.facebook.lite", 0);
    }
}
