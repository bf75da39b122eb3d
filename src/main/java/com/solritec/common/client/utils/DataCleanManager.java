/*
 * Empties the internal cache folder and then the external one, deleting entries depth-first while
 * keeping both folders themselves.
 */
package com.solritec.common.client.utils;

import android.content.Context;

import java.io.File;

/**
 * Deletes the app's cache, internal and external.
 */
public class DataCleanManager {
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Children go before their parent because File.delete fails on a folder that still has
     * entries; a null listing stops the walk for that folder.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteDir(child);
            child.delete();
        }
    }
}
