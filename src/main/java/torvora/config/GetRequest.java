/*
 * Issues an HTTP GET for url and reports the outcome to the listener inherited from
 * RequestOptions. If NetUtil reports no network, start only logs and the listener gets no
 * callback. Otherwise doRequest is queued on the shared pool, where it builds and executes the
 * request with a StringCallback constructed on the main Looper. An exception thrown while building
 * or executing is posted to the main Looper as a failure.
 */
package torvora.config;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sydedex.core.pool.TranssionPoolManager;
import com.sydedex.core.utils.NetUtil;
import com.sydedex.http.HttpClient;
import com.sydedex.http.builder.GetRequestBuilder;
import com.sydedex.http.impl.StringCallback;

import mediation.util.Logs;
import mediation.settings.AdSettings2;
import mediation.async.TypedCallback;

public class GetRequest extends RequestOptions<TypedCallback> {
    public String url = "";
    /**
     * Read once, when the object is created, so a later change to the debug setting does not
     * affect this instance.
     */
    public boolean logEnabled = AdSettings2.isDebug();


    public GetRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Any exception while building or starting the request is logged and reported to the
     * listener as a failure.
     */
    public void doRequest() {
        try {
            GetRequestBuilder builder = HttpClient.get()
                    .log(logEnabled)
                    .url(url)
                    .sslSocketFactory(sslSocketFactory)
                    .connectTimeout(15000)
                    .readTimeout(15000);
            builder.build().execute(new StringCallback(Looper.getMainLooper()) {
                @Override
                public void onFailure(int statusCode, String response, Throwable throwable) {

                    Logs.logger.d("base get request : " + GetRequest.this.url + ", failed");
                    if (listener != null) {
                        listener.onFailure(statusCode, response, throwable);
                    }

                }

                @Override
                public void onSuccess(int statusCode, String response) {
                    Logs.logger.d("base get request : " + GetRequest.this.url + ", success");
                    if (listener != null) {
                        listener.onResponse(statusCode, response);
                    }
                }
            });
        } catch (Throwable e) {
            Logs.logger.e("base get request error : " + Log.getStackTraceString(e));
            // Posting keeps this failure on the main Looper, like the callback above. The status
            // is 0, the response is null and the caught throwable is passed on.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onFailure(0, null, e);
                }
            });
        }
    }

    public void start() {
        if (!NetUtil.checkNetworkState()) {
            Logs.logger.i("BaseGetRequest network unavalible!");
        } else {
            // start returns at once; the request runs later on a pool thread.
            TranssionPoolManager.getInstance().addTask(this::doRequest);
        }
    }
}
