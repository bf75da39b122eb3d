package com.solsabex.freemanga.http;

/**
 * 上传进度
 */

public interface ProgressListener {
    /**
     * 上传进度
     */
    void onProgress(long totalBytes,long bytesWritten);
}
