/*
 * Fetches an image by url, with caching on, and reports the result to a BitmapCallback. start
 * calls doRequest directly on the caller's thread. Successful byte responses go to
 * decodeAndDeliver together with requestCode. Failures, including exceptions thrown while building
 * or executing the request, go to onFailure.
 */
package torvora.config;

import android.util.Log;

import com.sydedex.core.CoreUtil;
import com.sydedex.http.HttpClient;
import com.sydedex.http.impl.HttpCallbackImpl;

import mediation.util.Logs;
import mediation.async.BitmapCallback;

public class ImageRequest extends AbstractRequest<BitmapCallback> {
    public String url = "";
    /**
     * Defaults to 1. It is only passed through to decodeAndDeliver and never read in this class.
     */
    public int requestCode = 1;

    @Override
    public void doRequest() {
        try {
            HttpClient.image(CoreUtil.getContext())
                    .log(false)
                    .cache(true)
                    .connectTimeout(15000)
                    .readTimeout(20000)
                    .url(url)
                    .build()
                    .execute(new HttpCallbackImpl(true) {
                        @Override
                        public void onFailure(int statusCode, byte[] response, Throwable throwable) {
                            if (listener != null) {
                                listener.onFailure(statusCode,response,throwable);
                            }
                        }

                        @Override
                        public void onSuccess(int statusCode, byte[] response) {
                            if (listener != null) {
                                            listener.decodeAndDeliver(requestCode, statusCode, response, null);

                            }

                        }

                        // This overload also carries a url from the callback, passed as the last
                        // argument; the two-argument onSuccess passes null there.
                        @Override
                        public void onSuccess(int statusCode, byte[] response, String url) {
                            if (listener != null) {
                                            listener.decodeAndDeliver(requestCode, statusCode, response, url);

                            }

                        }
                    });
        } catch (Throwable e) {
            // The exception is logged and passed on to the listener.
            Logs.logger.e(Log.getStackTraceString(e));
            // This failure is reported synchronously on the calling thread, with status 0 and a
            // null byte array.
            if (listener != null) {
                listener.onFailure(0, (byte[]) null, e);
            }
        }

    }

    @Override
    public void start() {
        doRequest();
    }

    /**
     * Each setter returns this, so calls can be chained before start.
     */
    public ImageRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ImageRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageRequest setListener(BitmapCallback listener) {
        this.listener = listener;
        return this;
    }
}
