/*
 * Turns raw response bytes into UTF-8 text and hands it to the subclass's onSuccess or onFailure.
 * If a Handler exists it posts the call to that looper, otherwise it runs inline on the request
 * thread. On failure it always supplies a Throwable, building one from the status when none was
 * given.
 */
package com.sydedex.http.impl;

import android.os.Handler;
import android.os.Looper;

import com.sydedex.http.HttpResponse;

import java.nio.charset.Charset;

/**
 * Text results (UTF-8); delivered on the given looper, or on the request thread when there is
 * none (rejectMain true).
 */
public abstract class StringCallback implements IHttpCallback {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Handler handler;

    /**
     * A null looper leaves handler null, so callbacks run synchronously on whatever thread calls
     * deliverSuccess or deliverFailure.
     */
    public StringCallback(Looper looper) {
        handler = looper == null ? null : new Handler(looper);
    }

    public StringCallback(boolean rejectMain) {
        // Looper.myLooper() is null on a thread without a looper. So even with rejectMain false, a
        // callback created on such a thread delivers inline.
        this(rejectMain ? null : Looper.myLooper());
    }

    public abstract void onSuccess(int statusCode, String response);

    public abstract void onFailure(int statusCode, String response, Throwable throwable);

    private void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void deliverSuccess(String url, HttpResponse response) {
        // A success with no body reports "" rather than null.
        final String text = response.body == null ? "" : new String(response.body, UTF_8);
        post(() -> onSuccess(response.statusCode, text));
    }

    @Override
    public void deliverFailure(String url, HttpResponse response, final Throwable throwable) {
        final int code = response == null ? -1 : response.statusCode;
        // Unlike success, failure text stays null when there was no response or no body.
        final String text = response == null || response.body == null ? null : new String(response.body, UTF_8);
        // When no exception was given, one is made from the status. For example, a 404 gives "http
        // status 404". With no response as well, the message reads "http status -1".
        final Throwable error = throwable != null ? throwable : new Exception("http status " + code);
        post(() -> onFailure(code, text, error));
    }
}
