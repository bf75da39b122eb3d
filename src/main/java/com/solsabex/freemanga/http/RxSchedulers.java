/*
 * Supplies one shared transformer, meant for compose, that moves downstream delivery to the
 * Android main thread. It does not set a subscribe scheduler. Upstream work therefore runs on
 * whatever thread subscribes, unlike RxSchedulerHelper.applySchedulers.
 */
package com.solsabex.freemanga.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 *
 * 主 - AndroidSchedulers.mainThread()
 */
public class RxSchedulers {
    /**
     * One raw instance serves every T because it only applies observeOn(AndroidSchedulers.mainThread()).
     */
    static final ObservableTransformer schedulerTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.observeOn(AndroidSchedulers.mainThread());
        }
    };

    public static <T> ObservableTransformer<T, T> getSchedulerTransformer() {
        return schedulerTransformer;
    }
}
