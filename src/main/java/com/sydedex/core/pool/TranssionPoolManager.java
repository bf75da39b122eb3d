/*
 * Lazily created singleton that runs tasks on one task pool from TranssionPoolExecutor.
 */
package com.sydedex.core.pool;

import java.util.concurrent.ExecutorService;

public class TranssionPoolManager {
    private static volatile TranssionPoolManager instance;
    private final ExecutorService executor = TranssionPoolExecutor.newTaskExecutor();

    public static TranssionPoolManager getInstance() {
        // Double-checked locking. The volatile field makes the second thread see a fully built
        // instance, and the lock ensures only one is created.
        if (instance == null) {
            synchronized (TranssionPoolManager.class) {
                if (instance == null) {
                    instance = new TranssionPoolManager();
                }
            }
        }
        return instance;
    }

    public void addTask(Runnable task) {
        // A null task is ignored instead of being passed to the executor.
        if (task != null) {
            executor.execute(task);
        }
    }
}
