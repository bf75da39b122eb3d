// Plain stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks), part of the sign-in stand-in:
// a task's exception when it is not of the type the caller asked for.
package com.google.android.gms.tasks;

public final class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
