package com.solsabex.freemanga.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import mediation.p6.b0;

/**
 * 上传的Http Client
 */

public class UploadClientFactory {
    private static final String UPLOAD_CLIENT_TAG = "OkHttpClientManagerUpload";
    private static b0 uploadClient;
    /**
     * The inner check under the class lock keeps two first callers from each building a client.
     */
    public static b0 getUploadClient(Context context){
        if(uploadClient == null){
            synchronized (UploadClientFactory.class) {
                if (uploadClient == null) {
                    mediation.q6.a.a_2 logLevel = mediation.q6.a.a_2.NONE;
                    // j0 and R0 each get 30 seconds, and logging is set to NONE. The
                    // HeaderInterceptor added here has no headers.
                    uploadClient = new b0.a()
                            .j0(30, TimeUnit.SECONDS)
                            .R0(30,TimeUnit.SECONDS)
                            .c(new mediation.q6.a()
                                    .g(logLevel))
                            .c(new HeaderInterceptor())
                            .f();
                }
            }
        }
        return uploadClient;
    }
}
