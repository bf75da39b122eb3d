/*
 * Factories for this library's thread pools. Each pool has a fixed size, an unbounded queue and
 * named daemon threads, and lets even core threads exit when idle.
 */
package com.sydedex.core.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The thread pools of this library: a general task pool and a pool for loading sources.
 */
public class TranssionPoolExecutor {

    /**
     * Threads are named name-1, name-2 and so on from a counter per factory. They are daemons, so
     * they do not keep the JVM alive.
     */
    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    public static ExecutorService newTaskExecutor() {
        // At least 2 threads. On an 8-core device, for example, the pool has 8.
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        // Core size equals max size and the queue has no bound, so extra tasks wait in the queue
        // instead of adding threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(cores, cores, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory("transsion-task"));
        // Idle threads, core ones included, exit after 60 seconds, so an unused pool holds no
        // threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ExecutorService newSourceExecutor() {
        // Always three threads at most, whatever the core count.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory("transsion-source"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
