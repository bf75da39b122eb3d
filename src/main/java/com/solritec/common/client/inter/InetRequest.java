package com.solritec.common.client.inter;

/**
 * States a screen shows around a network request, and the retry it offers.
 */
public interface InetRequest {
    void showFaild();

    void showLoading();

    void showNoNet();

    void showSuccess();

    void onRetry();
}
