package com.sydedex.http.impl;

import java.io.File;

/**
 * Progress and outcome of a file download, called on the download thread.
 */
public interface DownloadCallback {

    void onFailure(String url, String reason);

    void onLoading(String url, long currentSize, long totalSize);

    void onSuccess(String url, File file);
}
