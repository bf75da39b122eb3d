/*
 * Hands out two lazily created OkHttp clients shared by the whole process: one with an HTTP
 * logging interceptor and one with default settings. It also builds simple GET and multipart POST
 * requests. Both clients are kept in public static fields, so code that assigns those fields
 * directly changes what the getters return.
 */
package com.solsabex.freemanga.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientFactory {

    public static OkHttpClient plainClient;
    public static OkHttpClient loggingClient;
    /**
     * Built on first call and reused afterwards. The context argument decides whether bodies are logged.
     */
    public static OkHttpClient getLoggingClient(Context context){
        if(loggingClient == null){
            // Differs from the plain client only by the interceptor, at level BODY in debuggable builds.
            boolean debuggable = context != null
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            loggingClient = new OkHttpClient()
                    .newBuilder()
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(debuggable
                            ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                    .build();
        }
        return loggingClient;
    }

    public static OkHttpClient getPlainClient(){
        if(plainClient == null) {
            plainClient = new OkHttpClient()
                    .newBuilder()
                    .build();
        }
        return plainClient;
    }

    /**
     * With no body set, the request is a GET; an unparsable url string makes Request.Builder.url
     * throw IllegalArgumentException.
     */
    public static Request buildRequest(String url){
        return new Request.Builder()
                .url(url)
                .build();
    }

    /**
     * Posts the given multipart body as the payload, and the request's Content-Type comes from
     * that body.
     */
    public static Request buildRequestWithBody(String url, MultipartBody body){
        FormBody.Builder appendQueries = new FormBody.Builder();
        appendQueries.build();
        return new Request.Builder()
                .url(url)
                .post(body)
                .build();

    }
}
