package com.sydedex.http.impl;

import com.sydedex.http.HttpResponse;

/**
 * Receives the outcome of a request, on the thread that ran it.
 */
public interface IHttpCallback {

    void deliverSuccess(String url, HttpResponse response);

    /**
     * @param response what the server sent, or null when no response came
     */
    void deliverFailure(String url, HttpResponse response, Throwable throwable);
}
