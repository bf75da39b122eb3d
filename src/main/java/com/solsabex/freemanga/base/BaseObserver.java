/*
 * Turns an RxJava Observer into two callbacks for subclasses: each item passed to onNext() goes to
 * onSuccess(), an error goes to onFailure(), and completion does nothing.
 */
package com.solsabex.freemanga.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;

public abstract class BaseObserver<T> implements Observer<T> {


    // The subscription is not kept.
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull T t) {
        onSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);
    public abstract void onFailure(Throwable t);

}
