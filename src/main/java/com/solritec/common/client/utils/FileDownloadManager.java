package com.solritec.common.client.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * The system DownloadManager, used to fetch APK updates into the app's Downloads folder.
 */
public class FileDownloadManager {
    private static FileDownloadManager instance;
    private final Context context;
    private final DownloadManager downloadManager;

    private FileDownloadManager(Context context) {
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static synchronized FileDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloadManager(context);
        }
        return instance;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Queues the APK as "update_<versionCode>.apk" and returns the download id. When that download
     * completes and passes DownLoadApk.compare, the install prompt opens (DownLoadApk.startInstall).
     */
    public long startDownload(String url, String title, String description, String versionCode) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update_" + versionCode + ".apk");
        final long downloadId = downloadManager.enqueue(request);
        BroadcastReceiver onComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                    context.unregisterReceiver(this);
                    Uri uri = getDownloadUri(downloadId);
                    if (uri != null && DownLoadApk.compare(DownLoadApk.getApkInfo(context, getDownloadPath(downloadId)), context)) {
                        DownLoadApk.startInstall(context, uri);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(onComplete, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(onComplete, filter);
        }
        return downloadId;
    }

    /**
     * One of DownloadManager's STATUS_ values, or -1 when the id is unknown.
     */
    public int getDownloadStatus(long downloadId) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) return -1;
        try {
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * A content URI of the finished file, which the installer may read (file URIs may not leave the app on Android 7
     * and later); null until the download succeeds.
     */
    public Uri getDownloadUri(long downloadId) {
        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    /**
     * The path of the downloaded file as the download manager reports it, or null when the id is unknown.
     */
    public String getDownloadPath(long downloadId) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))).getPath() : null;
        } finally {
            cursor.close();
        }
    }
}
