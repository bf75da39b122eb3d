/*
 * Two shared executors: mainExecutor posts each task to a Handler on the main Looper,
 * directExecutor runs it at once on the calling thread, and the getters return these same
 * instances.
 */
package mediation.cache;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class Executors {

    public static Executor getDirectExecutor(){
        return directExecutor;
    }

    public static Executor getMainExecutor(){
        return mainExecutor;
    }

    public static final Executor mainExecutor = new Executor() {
        public final Handler handler = new Handler(Looper.getMainLooper());
        @Override
        public void execute(@NonNull Runnable command) {
            // Posting only queues the task, so it runs later even when execute is called on the
            // main thread.
            handler.post(command);
        }
    };
    public static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            command.run();
        }
    };
}
