/*
 * Sends a JSON body from a ContentProvider as an HTTP POST and reports the result to a
 * TypedResultCallback. doRequest only queues sendRequest on the shared pool, so both building the
 * body and sending run on a pool thread. sendRequest reports postStatus(1) before sending and
 * treats an empty response body as a failure. Exceptions raised inside its try block become
 * postError with code 10000.
 */
package torvora.config;

import android.text.TextUtils;

import com.sydedex.core.pool.TranssionPoolManager;
import com.sydedex.http.HttpClient;
import com.sydedex.http.impl.StringCallback;
import com.zero.ta.common.constant.TaErrorCode;

import javax.net.ssl.SSLSocketFactory;

import mediation.util.Logs;
import mediation.async.TypedResultCallback;

public class PostJsonRequest extends AbstractRequest<TypedResultCallback> {
    public String url = "";
    public boolean logEnabled = false;
    public SSLSocketFactory sslSocketFactory = null;
    public ContentProvider contentProvider = null;

    public interface ContentProvider {
        String getContent();
    }

    @Override
    public void doRequest() {
        TranssionPoolManager.getInstance().addTask(this::sendRequest);

    }

    public PostJsonRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public PostJsonRequest setContentProvider(ContentProvider contentProvider) {
        this.contentProvider = contentProvider;
        return this;
    }

    public PostJsonRequest setListener(TypedResultCallback listener) {
        this.listener = listener;
        return this;
    }

    public PostJsonRequest setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public final void sendRequest() {

        // getContent is called before the try, so a null contentProvider or an exception from
        // getContent leaves sendRequest without reaching the listener.
        String postJson = contentProvider.getContent();
        try {
            Logs.logger.d("full url:=" + url);
            // trim is used only in this log line; the untrimmed string is what gets sent. A null
            // content throws here and ends up in the catch as postError.
            Logs.logger.d("content=" + postJson.trim());
            // An empty or null url skips the request silently: neither postStatus nor any other
            // callback reaches the listener.
            if (!TextUtils.isEmpty(url)) {
                if (listener != null) {
                    listener.postStatus(1);
                }


                HttpClient.postJson()
                        .content(postJson)
                        .connectTimeout(15000)
                        .readTimeout(15000)
                        .url(url)
                        .build()
                        .execute(new StringCallback(true) {
                            @Override
                            public void onFailure(int statusCode, String response, Throwable throwable) {
                                Logs.logger.e("error statusCode:=" + statusCode + " ,reponse: = " + response + "," +
                                        "error message = " + throwable.getMessage());
                                if (listener != null) {
                                    listener.onFailure(statusCode, response, throwable);
                                }
                            }

                            @Override
                            public void onSuccess(int statusCode, String response) {
                                Logs.logger.d("status code:=" + statusCode + "  response =" + response);
                                // A success callback with a null or empty body is reported through
                                // onFailure, using HTTP_RESPONSE_ERROR's code and message and a
                                // null throwable.
                                if (!TextUtils.isEmpty(response)) {
                                    if (listener != null) {
                                        listener.onResponse(statusCode, response);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onFailure(TaErrorCode.HTTP_RESPONSE_ERROR.getErrorCode(), TaErrorCode.HTTP_RESPONSE_ERROR.getErrorMessage(), null);
                                    }
                                }
                            }
                        });


            }
        } catch (Throwable e) {
            Logs.logger.e(e.getMessage());
            if (listener != null) {
                // 10000 is the code for every exception caught here; the message comes from the
                // throwable and may be null.
                listener.postError(new TaErrorCode(10000, e.getMessage()));
            }
        }
    }
}
