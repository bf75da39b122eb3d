/*
 * Base for request callbacks that deliver errors and status codes either through a handler on a
 * chosen looper or directly on the calling thread. The handler is fixed at construction. It uses
 * the current thread's looper by default, and there is none when rejectMain is true or the thread
 * has no looper. postError and postStatus check it on every call, and both onFailure overloads
 * build a TaErrorCode and go through postError.
 */
package mediation.async;

import android.os.Handler;
import android.os.Looper;

import com.zero.ta.common.constant.TaErrorCode;

import java.util.Arrays;

public abstract class ResultCallback {

    public static class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }
    }

    /**
     * Handler on the callback's looper; null when callbacks are invoked directly.
     */
    public final Handler mainHandler;

    public ResultCallback() {
        this(Looper.myLooper());
    }

    public ResultCallback(boolean rejectMain) {
        this(rejectMain ? null : Looper.myLooper());
    }

    public ResultCallback(Looper looper) {
        if (looper != null) {
            mainHandler = new MainHandler(looper);
        } else {
            mainHandler = null;
        }
    }

    public abstract void onError(TaErrorCode error);

    public void onStatus(int status) {
    }

    public void postError(final TaErrorCode error) {
        if (mainHandler != null) {
            mainHandler.post(() -> dispatchError(error));
        } else {
            onError(error);
        }
    }

    public void onFailure(int code, String msg, Throwable t) {
        postError(new TaErrorCode(code, "erro msg = " + msg));
    }

    /**
     * The bytes appear as a list of numbers, not decoded text: {1, 2} gives "erro msg = [1, 2]",
     * and null gives "erro msg = null".
     */
    public void onFailure(int code, byte[] msg, Throwable t) {
        postError(new TaErrorCode(code, "erro msg = " + Arrays.toString(msg)));
    }

    public void postStatus(final int status) {
        if (mainHandler != null) {
            mainHandler.post(() -> dispatchStatus(status));
        } else {
            onStatus(status);
        }
    }

    private void dispatchError(final TaErrorCode error) {
        onError(error);
    }

    private void dispatchStatus(int status) {
        onStatus(status);
    }
}
