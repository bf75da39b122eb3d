/*
 * Turns system screen broadcasts into on/off callbacks: start registers a receiver on the app
 * context, each broadcast updates screenOff, and the listener hears only real changes while
 * started. stop unregisters, resets state and clears the listener, so a caller must set the
 * listener again before the next start.
 */
package mediation.viewability;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sydedex.core.CoreUtil;

public class ScreenStateMonitor {

    public interface ScreenListener {
        void onScreenStateChanged(boolean isScreenOn);
    }

    public ScreenListener listener;
    public BroadcastReceiver receiver;

    public boolean started;

    // 记录上一次状态，防止重复回调
    public boolean screenOff = false;

    public void setListener(ScreenListener l) {
        listener = l;
    }

    public void start() {
        // Registering only once avoids a second receiver for the same broadcasts.
        if (receiver == null) {
            registerReceiver();
        }
        started = true;
    }

    public void stop() {
        // 解绑广播
        if (receiver != null) {
            CoreUtil.getContext().unregisterReceiver(receiver);
            receiver = null;
        }

        started = false;
        screenOff = false;
        // Cleared here, which is why ViewabilityMonitor sets it again before starting.
        listener = null;
    }

    public final void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(null == intent) {
                    return;
                }

                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    updateScreenOff(true);
                } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                    updateScreenOff(false);
                } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                    // Screen on behind the lock screen still counts as off until the user unlocks.
                    if (km != null && !km.inKeyguardRestrictedInputMode()) {
                        updateScreenOff(false);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        CoreUtil.getContext().registerReceiver(receiver, filter);

    }

    // 内部统一更新逻辑
    public final void updateScreenOff(boolean off) {
        // Repeated broadcasts, such as a second SCREEN_OFF, change nothing and fire no callback.
        if (screenOff != off) {
            screenOff = off;
            if (started && listener != null) {
                listener.onScreenStateChanged(isScreenOn());
            }
        }
    }

    public final boolean isScreenOn() {
        return !screenOff;
    }
}
