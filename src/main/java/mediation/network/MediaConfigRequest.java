/*
 * Sends a plain GET to the set url from a pool task with 15-second connect and read timeouts.
 * ConfigRequest.deliver then posts the status-200 body, or the error status, to the listener. Any
 * exception, including a malformed url, becomes NETWORK_ERROR. There is no cancel, so deliver
 * always receives false.
 */
package mediation.network;

import com.sydedex.core.pool.TranssionPoolManager;
import com.zero.common.bean.TAdErrorCode;
import com.zero.mediation.bean.MediaConfig;

import java.net.HttpURLConnection;
import java.net.URL;

import mediation.callback.ResultCallback;

/**
 * Policy (media config) request: a GET of the URL MediaSync builds, answering a MediaConfig.
 */
public class MediaConfigRequest {
    public String url;
    public ResultCallback<MediaConfig> listener;

    public MediaConfigRequest setListener(ResultCallback<MediaConfig> listener) {
        this.listener = listener;
        return this;
    }

    public MediaConfigRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public void execute() {
        TranssionPoolManager.getInstance().addTask(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                ConfigRequest.deliver(connection, listener, false);
            } catch (Throwable e) {
                if (listener != null) {
                    listener.postError(TAdErrorCode.NETWORK_ERROR);
                }
            }
        });
    }
}
