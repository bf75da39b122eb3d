/*
 * Runs each request call as a pool task and reports the outcome to the callback from that pool
 * thread. With a disk cache, the MD5 key of the URL is looked up first and a hit is delivered as a
 * made-up 200. Otherwise the connection is opened, read fully and closed, and only 2xx bodies are
 * stored under that key.
 */
package mediation.dispatch;

import android.util.Log;

import com.sydedex.core.pool.TranssionPoolManager;
import com.sydedex.http.HttpResponse;
import com.sydedex.http.Md5Key;
import com.sydedex.http.RequestCall;
import com.sydedex.http.impl.IHttpCallback;
import com.sydedex.http.util.IOUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

import mediation.cache.DiskCache;
import mediation.request.Request;

/**
 * Runs the request on the pool over HttpURLConnection; a 2xx body is served from and stored in the
 * disk cache when the call has one.
 */
public class DefaultDispatcher implements Dispatcher {
    private static final String TAG = "HttpClient";

    @Override
    public void dispatch(final RequestCall call, final IHttpCallback callback) {
        // dispatch returns at once; perform runs later on a pool thread.
        TranssionPoolManager.getInstance().addTask(() -> perform(call, callback));
    }

    private void perform(RequestCall call, IHttpCallback callback) {
        Request request = call.getRequest();
        String url = request.getUrl();
        HttpResponse response = null;
        try {
            DiskCache cache = call.getDiskCache();
            String key = cache != null ? new Md5Key(url).getKey() : null;
            if (cache != null) {
                byte[] cached = cache.get(key);
                if (cached != null) {
                    // A cache hit has no real headers: it gets status 200, an empty header map and
                    // the stored body, and the network is not used.
                    response = new HttpResponse();
                    response.statusCode = 200;
                    response.headers = new HashMap<>();
                    response.body = cached;
                    if (request.isLog()) {
                        Log.d(TAG, "cache hit " + url);
                    }
                    if (callback != null) {
                        callback.deliverSuccess(url, response);
                    }
                    return;
                }
            }
            if (request.isLog()) {
                Log.d(TAG, request.getMethod() + " " + url);
            }
            HttpURLConnection conn = call.getUriRequest().open();
            try {
                response = new HttpResponse();
                response.statusCode = conn.getResponseCode();
                response.headers = conn.getHeaderFields();
                // Statuses of 400 and above are read from the error stream, which can be null; a
                // null stream gives an empty body, not a failure.
                InputStream in = response.statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
                response.body = in == null ? new byte[0] : IOUtil.readBytes(in);
            } finally {
                // Disconnect runs even when reading throws, so the connection is released before
                // the catch below reports the error.
                conn.disconnect();
            }
            if (request.isLog()) {
                Log.d(TAG, "response " + response.statusCode + " " + url);
            }
            if (response.statusCode >= 200 && response.statusCode < 300) {
                if (cache != null) {
                    cache.put(key, response.body);
                }
                if (callback != null) {
                    callback.deliverSuccess(url, response);
                }
            } else if (callback != null) {
                callback.deliverFailure(url, response, null);
            }
        } catch (Throwable t) {
            if (request.isLog()) {
                Log.e(TAG, "request failed " + url, t);
            }
            if (callback != null) {
                callback.deliverFailure(url, response, t);
            }
        }
    }
}
