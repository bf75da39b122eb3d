/*
 * Null guard: throws a NullPointerException with no message, or returns its argument unchanged so
 * it can be used inline.
 */
package com.zero.common.utils;

public class Preconditions {

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
