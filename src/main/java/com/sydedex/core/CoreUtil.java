package com.sydedex.core;

import android.content.Context;

/**
 * Holds the application context for the helper classes of this library.
 */
public class CoreUtil {
    private static Context context;

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
