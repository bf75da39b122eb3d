/*
 * Precondition helpers: null checks that throw or only log, message formatting that falls back to
 * the raw template, a main-thread assertion, and running a task on the main thread.
 */
package mediation.util;

import android.os.Handler;
import android.os.Looper;

import com.sydedex.core.log.ObjectLogUtils;

import java.util.IllegalFormatException;

public final class Preconditions2 {

    /**
     * A null throws IllegalArgumentException, not NullPointerException.
     */
    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
        return obj;
    }

    public static void checkNotNullDefault(Object object) {
        checkCondition(object, true, "Object can not be null.", "");
    }

    /**
     * A null object with throwIfNull set throws NullPointerException. With the flag unset, the
     * formatted message is only logged at info level. Non-null objects return at once.
     */
    public static void checkCondition(Object object, boolean throwIfNull, String errorMessage, Object... params) {
        String str;
        if (object != null) {
            return;
        }
        str = formatMessage(errorMessage, params);
        if (throwIfNull) {
            throw new NullPointerException(str);
        }
        ObjectLogUtils logger = Logs.logger;
        logger.i(str);
    }

    /**
     * A null template becomes "null". A bad template or argument returns the unformatted template,
     * for example "id %d" with argument "x".
     */
    public static String formatMessage(String str, Object... objArr) {
        String valueOf = String.valueOf(str);
        try {
            return String.format(valueOf, objArr);
        } catch (IllegalFormatException e) {
            ObjectLogUtils logger = Logs.logger;
            logger.i("preconditions had a format exception: " + e.getMessage());
            return valueOf;
        }
    }

    public static void checkMainThread() {
        // A thread with no looper gets null here, so it also fails this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must be called from the UiThread");
        }
    }

    /**
     * 在主线程里执行Task
     */
    public static void runOnMainThread(final MainThreadTask task) {
        // Off the main thread, the task is posted and runs later, after this method returns. On
        // the main thread, it runs before this method returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> task.run());
        } else {
            task.run();
        }
    }

    /**
     * 在主线程中执行任务
     */
    public interface MainThreadTask {
        void run();
    }
}
