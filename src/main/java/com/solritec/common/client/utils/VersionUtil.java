/*
 * Decides whether a newer app version is available and shows the matching dialog. isNeedUpdate
 * compares the installed version name with the server's version part by part. showUpdateDialog
 * keeps a single static UpdateCustomDialog whose confirm button hands the server's URL, content
 * text and version to DownLoadApk.download. destory drops that dialog so the next showUpdateDialog
 * call builds a new one.
 */
package com.solritec.common.client.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.solritec.common.client.R;
import com.solritec.common.client.bean.UpdateInfoEntity;
import com.solritec.common.client.widget.dialog.UpdateCustomDialog;

public class VersionUtil {
    private static UpdateCustomDialog UpdateVersionDialog;
    private static int width;
    private static int height;
    private static float density;
    private static int showHeight;
    private static int statusHeight;


    /**
     * Clearing the static reference makes the next showUpdateDialog build a fresh dialog with its
     * then-current context and entity.
     */
    public static void destory(){
        if (UpdateVersionDialog!=null){
            UpdateVersionDialog=null;
        }
    }

    /**
     * 通过系统下载管理器下载新版本apk
     */
    private static void downLoadNewApk(Context context, String url, String Name) {
        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(context.getString(R.string.clib_download));
        request.setDescription(context.getString(R.string.clib_apk_download));
        request.setAllowedOverRoaming(false);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "mydown");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    /**
     * 判断是否需要更新
     */
    public static boolean isNeedUpdate(Context mContext, UpdateInfoEntity mUpdateVersionEntity) {
        if (mUpdateVersionEntity != null && mUpdateVersionEntity.getApp_version() != null) {
            String versionname = Tools.getVersionName(mContext);

            // An empty installed version name can't be compared, so no update is reported.
            if (Tools.isEmptyString(versionname)){
                return false;
            }

            // Dots are turned into ';' before splitting because String.split takes a regular
            // expression, in which a bare '.' matches any character.
            versionname = versionname.replace(".", ";");
            String updateVersion = mUpdateVersionEntity.getApp_version().replace(".", ";");

            String[] curVersion = versionname.split(";");
            String[] newVersion = updateVersion.split(";");

            try {
                //判断版本号
                for (int i = 0; i < Math.min(curVersion.length, newVersion.length); i++) {
                    if (Integer.parseInt(curVersion[i]) < Integer.parseInt(newVersion[i])) {
                        return true;//需要更新
                    }else if (Integer.parseInt(curVersion[i]) > Integer.parseInt(newVersion[i])) {
                        return false;
                    }
                }
                // When all shared parts are equal, extra server parts count only if one is above
                // zero: 1.2 against 1.2.1 updates, 1.2 against 1.2.0 does not, and a longer
                // installed version never updates.
                for (int i = curVersion.length; i < newVersion.length; i++) {
                    if (Integer.parseInt(newVersion[i]) > 0) {
                        return true;//需要更新
                    }
                }
            } catch (NumberFormatException e) {
                // Any part that isn't a plain integer, such as "2-beta", makes the whole check
                // report no update.
                return false;
            }
        }
        return false;
    }

    /**
     * 对话框提示:已有最新版本
     */
    public static void showIsnewestDialog(Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog_white);
        builder.setTitle(mContext.getString(R.string.clib_alert))
                .setMessage(mContext.getString(R.string.clib_last_version))
                .setPositiveButton(mContext.getString(R.string.clib_deter), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


    public static void showUpdateDialog(final Context mContext, final UpdateInfoEntity mUpdateVersionEntity) {
        if (UpdateVersionDialog == null) {
            // The dialog is built only on the first call; later calls re-show the same instance,
            // so its text and button actions still use the context and entity from that first
            // call.
            UpdateVersionDialog=new UpdateCustomDialog(mContext,mUpdateVersionEntity.getVersion_Content());
            UpdateVersionDialog.show();
            UpdateVersionDialog.setmUpdateClickListener(new UpdateCustomDialog.updateClickListener() {
                @Override
                public void clickCancel(View view) {
                    UpdateVersionDialog.dismiss();
                }

                @Override
                public void clickOk(View view) {
                    // Confirming starts or resumes the download through DownLoadApk before the
                    // toast and dismiss.
                    updateApkVersion(mContext, mUpdateVersionEntity);
                    ToastUtil.showToast(mContext,  mContext.getString(R.string.clib_newversion_download));
                    UpdateVersionDialog.dismiss();
                }
            });
        }else if (UpdateVersionDialog!=null){
            try {
                // An exception thrown while re-showing the kept dialog is caught and ignored, so
                // no dialog appears.
                UpdateVersionDialog.show();
            }catch (Exception e){

            }
        }
    }



    /**
     * 下载并安装新版本apk
     */
    private static void updateApkVersion(Context mContext, UpdateInfoEntity mUpdateEntity) {
        // The version content text is passed as DownLoadApk's name argument, and app_version as
        // its version code argument.
        DownLoadApk.download(mContext, mUpdateEntity.getUrl(), mUpdateEntity.getVersion_Content(), mUpdateEntity.getApp_version());
    }
}
