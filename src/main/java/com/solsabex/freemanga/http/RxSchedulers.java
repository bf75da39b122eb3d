package com.solsabex.freemanga.http;

import mediation.a3.b0;
import mediation.a3.g0;
import mediation.a3.h0;

/**
 *
 * 主 - AndroidSchedulers.mainThread()
 */
public class RxSchedulers {
    /**
     * One raw instance serves every T because it only applies b4 with mediation.d3.a.c().
     */
    static final h0 schedulerTransformer = new h0() {
        @Override
        public g0 a(b0 upstream) {
            return upstream.b4(mediation.d3.a.c());
        }
    };

    public static <T> h0<T, T> getSchedulerTransformer() {
        return schedulerTransformer;
    }
}
