/*
 * Builds a config request body from the app token and id, slot id, SDK and app versions and
 * package name, and serializes it to JSON on the calling thread. It then POSTs that JSON from a
 * pool task. The static deliver reads the status and body and posts them to the callback;
 * MediaConfigRequest reuses it for its GET. cancel sets a volatile flag and clears the listener,
 * so a request still in flight reports nothing afterwards.
 */
package mediation.network;

import com.sydedex.core.CoreUtil;
import com.sydedex.core.pool.TranssionPoolManager;
import com.sydedex.core.utils.AppUtil;
import com.sydedex.json.Tson;
import com.zero.common.bean.TAdErrorCode;
import com.zero.mediation.bean.RequestBody;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.config.TAdManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mediation.ads.SdkVersion;
import mediation.callback.ResultCallback;

/**
 * Placement (slot) config request: POSTs the slot's RequestBody as JSON, answers a ResponseBody.
 */
public class ConfigRequest {
    public String slotId;
    public String url;
    public ResultCallback<ResponseBody> listener;
    /**
     * Volatile because cancel runs on the caller's thread while the pool task reads the flag.
     */
    public volatile boolean canceled;

    public ConfigRequest setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public ConfigRequest setListener(ResultCallback<ResponseBody> listener) {
        this.listener = listener;
        return this;
    }

    public ConfigRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public void cancel() {
        canceled = true;
        listener = null;
    }

    public void execute() {
        RequestBody body = new RequestBody();
        body.setToken(TAdManager.getAppToken());
        body.setAppid(TAdManager.getAppId());
        body.setSlotid(slotId);
        body.setSdkver(SdkVersion.getVersion());
        body.setAppver(String.valueOf(AppUtil.getVersionCode()));
        body.setPkgname(CoreUtil.getContext().getPackageName());
        // The body is fixed here on the calling thread. url and listener, by contrast, are read
        // only when the task runs.
        final String json = Tson.toJson(body);
        TranssionPoolManager.getInstance().addTask(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes("UTF-8"));
                }
                // Passes the flag's value at this moment together with the current listener.
                // deliver checks them once the status has arrived.
                deliver(connection, listener, canceled);
            } catch (Throwable e) {
                // Copied to a local so the null check and the call use the same reference even if
                // cancel clears the field in between.
                ResultCallback<ResponseBody> l = listener;
                if (!canceled && l != null) {
                    l.postError(TAdErrorCode.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Reads the answer of a connection and hands it to the callback: 200 with its body, any other
     * status as an error with that status.
     */
    public static void deliver(HttpURLConnection connection, ResultCallback<?> l, boolean canceled) throws Exception {
        // getResponseCode waits for the server's answer. The cancel check comes after it, so a
        // canceled request still completes its round trip and its result is simply dropped.
        int code = connection.getResponseCode();
        if (canceled || l == null) {
            return;
        }
        // A non-200 status is posted as an error and the body is never read. For example, a 500
        // posts TAdErrorCode(500, reason phrase).
        if (code != 200) {
            l.postError(new TAdErrorCode(code, connection.getResponseMessage()));
            return;
        }
        // The whole body is read into memory in 4096-byte chunks and decoded as UTF-8 before it is
        // posted.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        }
        l.postResponse(code, bytes.toString("UTF-8"));
    }
}
