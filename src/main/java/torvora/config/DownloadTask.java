/*
 * Runs a single file download and retries it when connectivity returns. startDownload stores the
 * url, path and listener in public fields, then hands a built request to the download engine. On
 * failure, a NetworkMonitor is registered whose onConnected calls startDownload again with the
 * stored fields; on success, that monitor is unregistered. Progress, failure and the finished file
 * are each passed to the listener when one is set.
 */
package torvora.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sydedex.http.DownloadEngineEx;
import com.sydedex.http.HttpClient;
import com.sydedex.http.RequestCall;
import com.sydedex.http.impl.DownloadCallback;

import java.io.File;

import mediation.network.NetworkMonitor;
import mediation.util.Logs;
import mediation.async.DownloadListener2;

public class DownloadTask {
    public String url;
    public String path;
    public NetworkMonitor networkMonitor;
    public DownloadListener2 listener;

    // Restarts the download once the network comes back.
    public final void createNetworkMonitor(final Context context) {
        // At most one monitor is kept. Repeated failures while a monitor exists do not create
        // another, and releaseMonitorFor clears the field so that a later failure can register a
        // new one.
        if (this.networkMonitor == null) {
            this.networkMonitor = new NetworkMonitor(context, new NetworkMonitor.Callback() {

                @Override
                public void onConnected() {
                    // The fields are read at reconnect time, so a later startDownload call with a
                    // different url changes what gets retried.
                    DownloadTask.this.startDownload(context, DownloadTask.this.url, DownloadTask.this.path, DownloadTask.this.listener);
                    Logs.logger.i("download net connect");
                }

                @Override
                public void onDisconnected() {
                    Logs.logger.i("download net lost");
                }
            });
        }
    }

    public void startDownload(final Context context, @NonNull String url, String path, final DownloadListener2 listener) {
        // Stored before the request is built because the monitor's retry reads these fields back.
        this.url = url;
        this.path = path;
        this.listener = listener;

        RequestCall requestCall =
                HttpClient.download(context)
                        .pathname(path)
                        .tag(url)
                        .log(true)
                        .url(url)
                        .build();

        DownloadEngineEx.getEngine(2)
                .execute(requestCall, new DownloadCallback() {
                    @Override
                    public void onFailure(String url, String reason) {
                        Logs.logger.i("download onFailure: " + url + " , " + reason);
                        // The monitor is created before the listener hears of the failure, so the
                        // retry is set up even if the listener throws.
                        createNetworkMonitor(context);
                        if (DownloadTask.this.listener != null) {
                            DownloadTask.this.listener.onFailure(url ,reason);
                        }
                    }

                    @Override
                    public void onLoading(String url, long currentSize, long totalSize) {
                        Logs.logger.i("onLoading --->: " + url + " , " + currentSize + " , " + totalSize);
                        if (DownloadTask.this.listener != null) {
                            DownloadTask.this.listener.onProgress(url , currentSize, totalSize);
                        }
                    }

                    @Override
                    public void onSuccess(String url, File file) {
                        Logs.logger.i("download onSuccess: " + url + " , " + file.getAbsolutePath());
                        releaseMonitorFor(context);
                        if (DownloadTask.this.listener != null) {
                            DownloadTask.this.listener.onFile(url , file);
                        }
                    }
                });
    }

    public final void releaseMonitorFor(Context context) {
        try {
            if (this.networkMonitor != null) {
                this.networkMonitor.unregister(context);
                this.networkMonitor = null;
            }
        } catch (Throwable e) {
            // If unregister throws, the field keeps its old monitor, and createNetworkMonitor will
            // then not make a new one.
            e.printStackTrace();
        }
    }
}
