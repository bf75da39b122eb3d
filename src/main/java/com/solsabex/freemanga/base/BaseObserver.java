package com.solsabex.freemanga.base;

import mediation.a3.i0;

/**
 * Each item goes to onSuccess() and an error to onFailure(). Completion is ignored, so onSuccess()
 * may run many times.
 */
public abstract class BaseObserver<T> implements i0<T> {


    // The subscription is not kept.
    @Override
    public void a(@mediation.e3.f mediation.f3.c d) {

    }

    @Override
    public void onNext(@mediation.e3.f T t) {
        onSuccess(t);
    }

    @Override
    public void onError(@mediation.e3.f Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);
    public abstract void onFailure(Throwable t);

}
