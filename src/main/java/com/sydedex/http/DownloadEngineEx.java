/*
 * Keeps named download engines, each an executor plus a map of tracked DownloadTasks keyed by task
 * key. The getEngine overloads create one engine per name under a lock and reuse it afterwards.
 * execute wraps a request and callback in a task, replaces any tracked task with the same key, and
 * submits it; a completion listener drops the entry. Pause, continue and cancel look tasks up by
 * that key.
 */
package com.sydedex.http;

import com.sydedex.core.pool.TranssionPoolExecutor;
import com.sydedex.http.impl.DownloadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mediation.download.DownloadListener;
import mediation.download.DownloadTask;

/**
 * 管理下载任务,支持暂停、继续、取消等功能。
 */
public class DownloadEngineEx {
    private ExecutorService executor;
    /**
     * The empty name holds the default-pool engine; numeric names come from getEngine(int).
     */
    private static Map<String, DownloadEngineEx> engines = Collections.synchronizedMap(new HashMap<String, DownloadEngineEx>());
    // Maps download key to download task.
    private final Map<Object, DownloadTask> pending = Collections.synchronizedMap(new HashMap<Object, DownloadTask>());

    /**
     * Core and max sizes match and the queue is unbounded, so extra tasks wait instead of adding
     * threads or being rejected.
     */
    private DownloadEngineEx(int threadCount) {
        // Fixed-size pool with threadCount threads
        executor = new ThreadPoolExecutor(
                threadCount, threadCount, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * 使用默认的资源线程池
     */
    private DownloadEngineEx() {
        executor = TranssionPoolExecutor.newSourceExecutor();
    }

    public static DownloadEngineEx getEngine(String name, int threadCount) {
        DownloadEngineEx engineEx = engines.get(name);
        if (engineEx == null) {
            // The second lookup inside the lock stops two racing callers from building two engines
            // for one name. threadCount only matters on first creation; a later call with the same
            // name gets the existing engine.
            synchronized (HttpClient.class) {
                engineEx = engines.get(name);
                if (engineEx == null) {
                    engineEx = new DownloadEngineEx(threadCount);
                    engines.put(name, engineEx);
                }
            }
        }
        return engineEx;
    }

    /**
     * The engine on the default source pool.
     */
    public static DownloadEngineEx getEngine() {
        DownloadEngineEx engineEx = engines.get("");
        if (engineEx == null) {
            synchronized (HttpClient.class) {
                engineEx = engines.get("");
                if (engineEx == null) {
                    engineEx = new DownloadEngineEx();
                    engines.put("", engineEx);
                }
            }
        }
        return engineEx;
    }

    /**
     * The engine with threadCount threads, one per thread count.
     */
    public static DownloadEngineEx getEngine(int threadCount) {
        // For example, 4 maps to the name "4", so repeated calls with 4 share one engine.
        return getEngine(String.valueOf(threadCount), threadCount);
    }

    public void cancelAll() {
        List<DownloadTask> tasks;
        // Iterating a synchronized map's values needs its lock, so a snapshot is taken and tasks
        // are cancelled outside it.
        synchronized (pending) {
            tasks = new ArrayList<DownloadTask>(pending.values());
        }
        for (DownloadTask task : tasks) {
            if (task != null) {
                task.cancel();
            }
        }
        pending.clear();
    }

    public void cancelLoad(Object o) {
        if (o == null) {
            return;
        }
        // The entry is removed whether or not a task was found.
        DownloadTask task = pending.get(o);
        if (task != null) {
            task.cancel();
        }
        pending.remove(o);
    }

    public void continueLoad(Object o) {
        if (o == null) {
            return;
        }
        DownloadTask task = pending.get(o);
        if (task != null) {
            // Resumes by resubmitting the same tracked task object.
            executor.execute(task);
        }
    }

    public void execute(RequestCall request, DownloadCallback callback) {
        DownloadTask task = new DownloadTask(request, callback);
        task.setListener(new DownloadListener() {
            @Override
            public void onComplete(Object key) {
                pending.remove(key);
            }
        });
        Object key = task.getKey();
        if (key != null) {
            // A newer request with the same key cancels the older tracked task and takes its map
            // entry.
            DownloadTask preTask = pending.get(key);
            if (preTask != null) {
                preTask.cancel();
            }
            pending.put(task.getKey(), task);
        }
        // Tasks with a null key still run but are never tracked, so pause, continue and cancel
        // cannot reach them.
        executor.execute(task);
    }

    /**
     * Pausing leaves the task in the map so continueLoad can find it.
     */
    public void pauseLoad(Object o) {
        if (o == null) {
            return;
        }
        DownloadTask task = pending.get(o);
        if (task != null) {
            task.pause();
        }
    }
}
