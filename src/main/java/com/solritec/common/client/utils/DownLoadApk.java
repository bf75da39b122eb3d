/*
 * Downloads an update APK and installs it only when the downloaded file is a newer build of this
 * same app. download reads the last download id kept in default shared preferences, asks
 * FileDownloadManager for that download's status, and then installs, re-downloads or waits. A new
 * download goes through start, which stores its id so the next call can find it. compare,
 * getApkInfo and sameSignatures check the archive's package name, version code and signing
 * certificates against the installed package before startInstall hands the file to the system
 * installer.
 */
package com.solritec.common.client.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.solritec.common.client.R;

import java.util.Arrays;
import java.util.HashSet;

public class DownLoadApk {
    public static final String TAG = "DownLoadApk";

    /**
     * Accepts the archive only when its package name matches this app, its versionCode is greater
     * than the installed one and both carry the same signature set. For example, an archive at 12
     * against an installed 10 with equal signatures passes, while 10 against 10 fails.
     */
    static boolean compare(PackageInfo apkInfo,Context context){
        if(apkInfo == null){
            return false;
        }

        String localPackage = context.getPackageName();
        if (!localPackage.equals(apkInfo.packageName)) {
            return false;
        }
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(localPackage,PackageManager.GET_SIGNATURES);
            KLog.e("apkInfo.versionCode=="+apkInfo.versionCode);
            KLog.e("packageInfo.versionCode=="+packageInfo.versionCode);
            if (apkInfo.versionCode > packageInfo.versionCode && sameSignatures(apkInfo, packageInfo)) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return false;
    }

    private static boolean sameSignatures(PackageInfo apkInfo, PackageInfo packageInfo) {
        if (apkInfo.signatures == null || packageInfo.signatures == null || apkInfo.signatures.length == 0) {
            return false;
        }
        // Comparing as sets ignores the order and duplicates of the signatures; an archive with no
        // signatures was rejected just above.
        return new HashSet<>(Arrays.asList(apkInfo.signatures)).equals(new HashSet<>(Arrays.asList(packageInfo.signatures)));
    }

    public static void download(Context context,String url, String Name,String versioncode){
        KLog.e("download");
        // -1 is the sentinel for "no download recorded yet", which leads straight to a fresh
        // start.
        long downloadId = PreferenceManager.getDefaultSharedPreferences(context).getLong("extra_download_id", -1);
        if(downloadId != -1){
            FileDownloadManager downloadManager = FileDownloadManager.getInstance(context);
            int status = downloadManager.getDownloadStatus(downloadId);
            KLog.e("download=3="+status);
            if(DownloadManager.STATUS_SUCCESSFUL == status){//下载成功
                Uri uri = downloadManager.getDownloadUri(downloadId);
                if(uri != null){
                    KLog.e("download=6="+status);
                    if(compare(getApkInfo(context, downloadManager.getDownloadPath(downloadId)),context)){
                        KLog.e("download=7="+status);
                        startInstall(context, uri);
                        return;
                    }else{
                        // The finished file is not a valid upgrade, so it is removed before start
                        // queues a replacement; a null URI skips this and re-downloads directly.
                        downloadManager.getDownloadManager().remove(downloadId);
                    }
                }
                start(context,url,Name,versioncode);
            }else if(DownloadManager.STATUS_FAILED == status){
                KLog.e("download=4="+status);
                start(context,url,Name,versioncode);
            } else{
                KLog.e("download=5="+status);
            }
        }else{
            KLog.e("download=2=");
            start(context,url,Name,versioncode);
        }
    }

    static PackageInfo getApkInfo(Context context,String path){
        PackageManager pm = context.getPackageManager();
        // Returns null when the file at path can't be parsed as a package, which makes compare
        // return false.
        PackageInfo info  = pm.getPackageArchiveInfo(path,PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
        if(info != null){
            return info;
        }
        return null;
    }


    private static void start(Context context,String url, String Name,String versioncode){
        FileDownloadManager downloadManager = FileDownloadManager.getInstance(context);
        long downloadId = downloadManager.startDownload(url,Name,context.getString(R.string.clib_download_open),versioncode);
        // commit writes synchronously, so a download() call right after this one already sees the
        // new id.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("extra_download_id", downloadId).commit();
        KLog.e("apk start download " + downloadId);
    }

    public static void startInstall(Context context, Uri uri) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri,"application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The installer reads the download manager's content URI through this grant.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
