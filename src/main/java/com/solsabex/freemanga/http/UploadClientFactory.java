/*
 * Lazily builds one shared OkHttp client for uploads and returns it on every later call. Creation
 * uses double-checked locking on the class, so first calls that arrive together still produce one
 * client.
 */
package com.solsabex.freemanga.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 上传的Http Client
 */

public class UploadClientFactory {
    private static final String UPLOAD_CLIENT_TAG = "OkHttpClientManagerUpload";
    private static OkHttpClient uploadClient;
    public static OkHttpClient getUploadClient(Context context){
        if(uploadClient == null){
            synchronized (UploadClientFactory.class) {
                // The second check inside the lock makes a thread that waited while another built
                // the client return that client instead of building a new one.
                if (uploadClient == null) {
                    HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;
                    // Connect and read timeouts each get 30 seconds, and logging is set to NONE. The
                    // HeaderInterceptor added here has no headers.
                    uploadClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30,TimeUnit.SECONDS)
                            .addInterceptor(new HttpLoggingInterceptor()
                                    .setLevel(logLevel))
                            .addInterceptor(new HeaderInterceptor())
                            .build();
                }
            }
        }
        return uploadClient;
    }
}
