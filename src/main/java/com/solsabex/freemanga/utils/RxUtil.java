/*
 * Provides composers for RxJava Observable and Single that run subscription work on the io
 * scheduler and deliver results on the Android main thread. It also provides a small two-value
 * holder with final fields.
 */
package com.solsabex.freemanga.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Helpers for thread scheduling of reactive streams and for pairing values
 */
public class RxUtil {

    public static <T> ObservableSource<T> applyIoToMain(Observable<T> upstream) {
        // subscribeOn decides where upstream work starts, and observeOn moves downstream callbacks
        // onto the main thread.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleSource<T> applySingleIoToMain(Single<T> source) {
        return source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T, R> Pair<T, R> newPair(T first, R second) {
        return new Pair<>(first, second);
    }

    /**
     * The final fields keep the references fixed, but the objects they point to are not copied.
     * Without equals or hashCode overrides, two pairs compare by identity.
     */
    public static class Pair<A, B> {
        public final A first;
        public final B second;

        public Pair(A a, B b) {
            first = a;
            second = b;
        }
    }

}
