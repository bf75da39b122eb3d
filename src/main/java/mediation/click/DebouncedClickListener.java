/*
 * Lets one click through, then ignores further clicks until a runnable posted to the main looper
 * resets the static, shared clickable flag.
 */
package mediation.click;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 处理快速点击事件，防止多次点击
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final Runnable reenableRunnable = () -> DebouncedClickListener.clickable = true;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    static boolean clickable = true;

    @Override
    public final void onClick(View v) {
        if (clickable) {
            clickable = false;
            // Taps already queued before this runnable are dropped.
            handler.post(reenableRunnable);
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
