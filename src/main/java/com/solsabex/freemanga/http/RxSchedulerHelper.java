package com.solsabex.freemanga.http;

import mediation.a3.b0;

public class RxSchedulerHelper {
    /**
     * Protected, so only subclasses and package code apply this chain.
     */
    protected <T> b0<T> applySchedulers(b0<T> upstream) {

        return upstream
                .J5(mediation.d4.b.d())
                .n7(mediation.d4.b.d())
                .b4(mediation.d3.a.c());
    }
}
