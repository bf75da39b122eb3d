/*
 * Builds Retrofit instances for BuildConfig.API_HOST and creates API interfaces from them. Normal
 * services use the logging OkHttp client, and uploads use the upload client. Every service call
 * builds a new Retrofit from one shared, lazily created Retrofit.Builder. setContext must be
 * called before the first service is built, because the context drives the connectivity check, the
 * no-network toast and the logging client's debug setting, which is fixed on first use.
 */
package com.solsabex.freemanga.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solsabex.freemanga.BuildConfig;
import com.solritec.common.client.utils.Tools;

import mediation.comic.ComicApi;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit的 client 封装
 *
 */
public class RetrofitClient {
    /**
     * Set through setContext and read on every build and by the toast handler; it stays null until
     * then.
     */
    static Context context;

    public static final String UP_TYPE = "up";
    public static final String DOWN_TYPE = "down";
    public static final String DEFAULT_TYPE = "default";


    public static ComicApi getService() {
        return buildRetrofit(BuildConfig.API_HOST).create(ComicApi.class);
    }

    /**
     * Works like getService but for any interface type, still against the API host and with the
     * logging client.
     */
    public static <K> K createService(Class<K> clazz) {
        return buildRetrofit(BuildConfig.API_HOST).create(clazz);

    }

    public static ComicApi getUploadService() {
        return buildUploadRetrofit(BuildConfig.API_HOST).create(ComicApi.class);
    }


    private static Retrofit.Builder retrofitBuilder;

    /**
     * Created once under the class lock; every later build call reconfigures that same builder.
     */
    private static Retrofit.Builder getRetrofitBuilder() {
        if (retrofitBuilder == null) {
            synchronized (RetrofitClient.class) {
                if (retrofitBuilder == null) {
                    retrofitBuilder = new Retrofit.Builder();
                }
            }
        }
        return retrofitBuilder;
    }

    public static Retrofit buildRetrofit(String baseUrl) {
        // The check only triggers a toast; the Retrofit is still built and returned either way.
        if (!Tools.isConnected(context)) {
            // Posts message 1, so the toast is shown on the handler's looper thread later rather
            // than inside this call.
            toastHandler.sendEmptyMessage(1);

        }
        return getRetrofitBuilder().client(HttpClientFactory.getLoggingClient(context))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl).build();
    }

    public static Retrofit buildUploadRetrofit(String baseUrl) {
        if (!Tools.isConnected(context)) {
            toastHandler.sendEmptyMessage(1);

        }
        // Same steps as buildRetrofit, but with the client from UploadClientFactory.
        return getRetrofitBuilder().client(UploadClientFactory.getUploadClient(context))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl).build();
    }

    public static void setContext(Context context) {
        RetrofitClient.context = context;
    }

    @SuppressLint("HandlerLeak")
    private static Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled, and nothing is shown while context is still null.
            if (msg.what == 1) {
                if (context != null) {
                    Toast.makeText(context, "网络加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

}
