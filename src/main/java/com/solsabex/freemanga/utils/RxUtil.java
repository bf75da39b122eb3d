package com.solsabex.freemanga.utils;

import mediation.a3.b0;
import mediation.a3.g0;
import mediation.a3.k0;
import mediation.a3.q0;

/**
 * Helpers for thread scheduling of reactive streams and for pairing values
 */
public class RxUtil {

    public static <T> g0<T> applyIoToMain(b0<T> upstream) {
        return upstream.J5(mediation.d4.b.d())
                .b4(mediation.d3.a.c());
    }

    public static <T> q0<T> applySingleIoToMain(k0<T> source) {
        return source.d1(mediation.d4.b.d())
                .I0(mediation.d3.a.c());
    }

    /**
     * Lets the type arguments be inferred from the two values.
     */
    public static <T, R> Pair<T, R> newPair(T first, R second) {
        return new Pair<>(first, second);
    }

    /**
     * Fields are final and set once in the constructor; null values are accepted as given.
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
