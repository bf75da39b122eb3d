package mediation.async;

import java.io.File;

/**
 * Download events keyed by url; implementers must handle all three callbacks.
 */
public interface DownloadListener2 {
    /**
     * 下载失败
     */
    void onFailure(String url, String reason);

    /**
     * 下载进度回调
     *
     * @param url            下载地址
     * @param currentLength  当前下载的长度
     * @param contentLength  总长度
     */
    void onProgress(String url, long currentLength, long contentLength);

    void onFile(String url,File file);
}
