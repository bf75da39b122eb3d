/*
 * Every method body is empty, so calls do nothing and return at once.
 */
package mediation.pool;

/**
 * No-op trace hooks.
 */
public final class Trace {

    public static void traceEmpty() {

    }

    public static void trace(String msg) {

    }

    public static void traceWithArg(String leafId, Object data) {
    }
}
