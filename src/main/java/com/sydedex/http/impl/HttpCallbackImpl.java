package com.sydedex.http.impl;

import android.os.Handler;
import android.os.Looper;

import com.sydedex.http.HttpResponse;

/**
 * Raw byte results; delivered on the looper of the creating thread, or on the request thread when
 * rejectMain is true or the creator has no looper.
 */
public abstract class HttpCallbackImpl implements IHttpCallback {
    private final Handler handler;

    public HttpCallbackImpl(boolean rejectMain) {
        Looper looper = rejectMain ? null : Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    public abstract void onSuccess(int statusCode, byte[] response);

    public abstract void onFailure(int statusCode, byte[] response, Throwable throwable);

    /**
     * @param url the address the bytes came from
     */
    public void onSuccess(int statusCode, byte[] response, String url) {
        onSuccess(statusCode, response);
    }

    private void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void deliverSuccess(final String url, final HttpResponse response) {
        post(() -> onSuccess(response.statusCode, response.body, url));
    }

    @Override
    public void deliverFailure(String url, final HttpResponse response, final Throwable throwable) {
        post(() -> onFailure(response == null ? -1 : response.statusCode, response == null ? null : response.body, throwable));
    }
}
