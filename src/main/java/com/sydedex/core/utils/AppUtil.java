/*
 * Reads the app's version code through CoreUtil's context.
 */
package com.sydedex.core.utils;

import android.content.Context;

import com.sydedex.core.CoreUtil;

public class AppUtil {

    public static int getVersionCode() {
        try {
            Context context = CoreUtil.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Throwable t) {
            // 0 when CoreUtil has no context or the package lookup fails.
            return 0;
        }
    }
}
