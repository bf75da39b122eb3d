/*
 * Sends a JSON body from a SecureContentProvider as an HTTP POST on a shared pool thread and
 * reports the result to a TypedResultCallback. Besides the body and timeouts, the builder is given
 * logEnabled, sslSocketFactory, a User-Agent header and a host-trust flag taken from
 * AdSettings2.isDebug(). sendRequest reports postStatus(1) before sending, maps an empty body to
 * HTTP_RESPONSE_ERROR, and maps exceptions caught in its try block to postError with code 10000.
 */
package torvora.config;

import android.text.TextUtils;

import com.sydedex.core.pool.TranssionPoolManager;
import com.sydedex.http.HttpClient;
import com.sydedex.http.builder.PostJsonBuilder;
import com.sydedex.http.impl.StringCallback;
import com.zero.ta.common.constant.TaErrorCode;

import javax.net.ssl.SSLSocketFactory;

import mediation.util.Logs;
import mediation.util.UserAgentHelper;
import mediation.settings.AdSettings2;
import mediation.async.TypedResultCallback;

public class SecurePostJsonRequest extends AbstractRequest<TypedResultCallback> {
    public String url = "";
    public boolean logEnabled = false;
    /**
     * There is no setter for this field; it stays null unless assigned directly, and is passed to
     * the builder as it is.
     */
    public SSLSocketFactory sslSocketFactory = null;
    public SecureContentProvider contentProvider = null;

    public SecurePostJsonRequest setContentProvider(SecureContentProvider contentProvider) {
        this.contentProvider = contentProvider;
        return this;
    }

    public SecurePostJsonRequest setListener(TypedResultCallback listener) {
        this.listener = listener;
        return this;
    }

    public SecurePostJsonRequest setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }


    public SecurePostJsonRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public void doRequest() {
        // Returns at once; sendRequest, including the call to getContent, runs later on a pool
        // thread.
        TranssionPoolManager.getInstance().addTask(this::sendRequest);

    }

    public final void sendRequest() {
        // Called before the try, so an exception here, including one from a null contentProvider,
        // escapes sendRequest without any listener callback.
        String postJson = contentProvider.getContent();
        try {
            Logs.logger.d("full url:=" + url);
            Logs.logger.d("content=" + postJson.trim());
            if (!TextUtils.isEmpty(url)) {
                if (this.listener != null) {
                    listener.postStatus(1);
                }

                // The User-Agent value is fetched from UserAgentHelper each time a request is
                // built, and the host-trust flag follows the current debug setting.
                PostJsonBuilder build = (PostJsonBuilder) ((PostJsonBuilder) ((PostJsonBuilder) HttpClient.postJson().log(logEnabled)
                        .sslTrustHost(AdSettings2.isDebug())
                        .sslSocketFactory(sslSocketFactory)
                        .content(postJson)
                        .connectTimeout(15000)
                        .readTimeout(15000))
                        .url(url))
                        .addHeader("User-Agent", UserAgentHelper.getUserAgent());

                build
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
                                // A null or empty body becomes onFailure with HTTP_RESPONSE_ERROR
                                // and a null throwable, so listeners cannot count on a non-null
                                // throwable in onFailure.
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
                listener.postError(new TaErrorCode(10000, e.getMessage()));
            }
        }
    }

    // The tag is ignored.
    public SecurePostJsonRequest setTag(String tag) {
        return this;
    }

    /**
     * Supplies the raw JSON string. It is called once per sendRequest, before the listener hears
     * anything.
     */
    public interface SecureContentProvider {
        String getContent();
    }
}
