/*
 * Moves an Observable's subscription and disposal onto the io scheduler and delivers its items on
 * the Android main thread; applySchedulers is protected, so it is reached from subclasses or the
 * same package.
 */
package com.solsabex.freemanga.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulerHelper {
    protected <T> Observable<T> applySchedulers(Observable<T> upstream) {

        return upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
