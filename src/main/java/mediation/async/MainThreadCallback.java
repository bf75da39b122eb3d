/*
 * Base for callbacks whose onError runs on the looper of the thread that built them: the
 * no-argument constructor captures that thread's looper, and postError posts through a handler on
 * it. On a thread without a looper the handler is null, and postError calls onError at once on the
 * calling thread. onFailure folds a code and message into a TaErrorCode and drops the throwable.
 */
package mediation.async;

import android.os.Handler;
import android.os.Looper;

import com.zero.ta.common.constant.TaErrorCode;

public abstract class MainThreadCallback {

    public final Handler mainHandler;

    public static class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }
    }

    public MainThreadCallback() {
        this(Looper.myLooper());
    }

    public MainThreadCallback(Looper looper) {
        if (looper != null) {
            mainHandler = new MainHandler(looper);
        } else {
            mainHandler = null;
        }
    }

    public void postError(final TaErrorCode error) {
        if (mainHandler != null) {
            mainHandler.post(() -> dispatchError(error));
        } else {
            onError(error);
        }
    }

    private void dispatchError(final TaErrorCode error) {
        onError(error);
    }

    public void onFailure(int code, String msg, Throwable e) {
        postError(new TaErrorCode(code, "erro msg = "+msg));
    }

    public abstract void onError(TaErrorCode error);



}
