/*
 * Helpers for thread-local defaults and for building threads that run a function. The mask
 * overload replaces the parameters whose bit is set with defaults and then calls the full thread
 * method.
 */
package mediation.concurrent;

import kotlin.Unit;

import mediation.a5.Function0;
import mediation.reflect.Intrinsics;
import mediation.annotation.NotNull;
import mediation.annotation.Nullable;
import mediation.v4.InlineOnly;

public final class ThreadsKt {
    @InlineOnly
    private static final <T> T getOrSet(ThreadLocal<T> $this$getOrSet, Function0<? extends T> defaultValue) {
        T value = $this$getOrSet.get();
        // A stored null counts as missing, so the default function runs again on every call until
        // it returns a non-null value.
        if (value == null) {
            value = defaultValue.invoke();
            $this$getOrSet.set(value);
        }
        return value;
    }

    @NotNull
    public static final Thread thread(final boolean start, boolean isDaemon, @Nullable ClassLoader contextClassLoader, @Nullable String name, int priority, @NotNull final Function0<Unit> block) {
        Intrinsics.p(block, "block");
        Thread thread = new Thread() {
            @Override
            public void run() {
                block.invoke();
            }
        };
        if (isDaemon) {
            thread.setDaemon(true);
        }

        // A priority of zero or less leaves the inherited priority unchanged, which is how the -1
        // default works.
        if (priority > 0) {
            thread.setPriority(priority);
        }

        if (name != null) {
            thread.setName(name);
        }

        if (contextClassLoader != null) {
            thread.setContextClassLoader(contextClassLoader);
        }

        // With start false, the caller gets an unstarted thread and must call start itself.
        if (start) {
            thread.start();
        }

        return thread;
    }

    /**
     * Bits 1, 2, 4, 8 and 16 reset start, isDaemon, contextClassLoader, name and priority. For
     * example, mask 31 gives a started, non-daemon, unnamed thread with the inherited loader and
     * priority.
     */
    public static Thread thread(boolean start, boolean isDaemon, ClassLoader contextClassLoader, String name, int priority, Function0 block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            start = true;
        }

        if ((mask & 2) != 0) {
            isDaemon = false;
        }

        if ((mask & 4) != 0) {
            contextClassLoader = null;
        }

        if ((mask & 8) != 0) {
            name = null;
        }

        if ((mask & 16) != 0) {
            priority = -1;
        }

        return thread(start, isDaemon, contextClassLoader, name, priority, block);
    }
}
