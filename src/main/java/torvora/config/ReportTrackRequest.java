/*
 * Sends a tracking URL as an HTTP GET with the shared User-Agent header and passes the outcome to
 * an optional TypedResultCallback. Callers chain setUrl and setListener, then call start(), which
 * runs doRequest only when the network is up.
 */
package torvora.config;

import android.os.Looper;
import android.util.Log;

import com.sydedex.http.HttpClient;
import com.sydedex.http.impl.StringCallback;

import javax.net.ssl.SSLSocketFactory;

import mediation.async.TypedResultCallback;
import mediation.util.Logs;
import mediation.util.UserAgentHelper;

public class ReportTrackRequest extends AbstractRequest<TypedResultCallback> {

    /**
     * Empty by default, so setUrl is expected before start().
     */
    public String url = "";
    public boolean log = false;
    public SSLSocketFactory sslSocketFactory = null;

    @Override
    public void doRequest() {
        try {
            // The 15-second timeout from AbstractRequest bounds both connect and read, a null
            // sslSocketFactory is handed to the client as is, and the StringCallback is built on
            // the main Looper.
            HttpClient.get()
                    .log(log)
                    .url(url)
                    .sslSocketFactory(sslSocketFactory)
                    .connectTimeout(timeout)
                    .readTimeout(timeout)
                    .addHeader("User-Agent", UserAgentHelper.getUserAgent())
                    .build()
                    .execute(new StringCallback(Looper.getMainLooper()) {
                        @Override
                        public void onFailure(final int code, final String message,
                                final Throwable t) {
                            Logs.logger.d("report track:" + ReportTrackRequest.this.url + ", failed");
                            if (listener != null) {
                                listener.onFailure(code, message, t);
                            }
                        }

                        @Override
                        public void onSuccess(final int code, final String result) {
                            Logs.logger.d("report track:" + ReportTrackRequest.this.url + ", success");
                            if (listener != null) {
                                listener.onResponse(code, result);
                            }
                        }
                    });
        } catch (Throwable e) {
            // Anything thrown while building or executing the call is only logged; the listener
            // gets no failure callback in that case.
            Logs.logger.e(Log.getStackTraceString(e));
        }
    }

    public ReportTrackRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public ReportTrackRequest setListener(TypedResultCallback listener) {
        this.listener = listener;
        return this;
    }
}
