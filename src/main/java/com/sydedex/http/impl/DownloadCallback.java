package com.sydedex.http.impl;

import java.io.File;

/**
 * Progress (on the download thread) and outcome (on the main thread) of a file download.
 */
public interface DownloadCallback {

    void onFailure(String url, String reason);

    void onLoading(String url, long currentSize, long totalSize);

    void onSuccess(String url, File file);
}
