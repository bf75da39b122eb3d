/*
 * Registers itself with the application context for connectivity broadcasts as soon as it is
 * constructed. On each broadcast it calls onConnected or onDisconnected according to NetUtil's
 * current state. unregister stops the broadcasts, using the same application context.
 */
package mediation.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sydedex.core.utils.NetUtil;

/**
 * Watches connectivity from creation until unregister and reports each change to the callback.
 */
public class NetworkMonitor extends BroadcastReceiver {
    private final Callback callback;

    public interface Callback {
        void onConnected();

        void onDisconnected();
    }

    public NetworkMonitor(Context context, Callback callback) {
        this.callback = callback;
        // Registering on the application context keeps the receiver independent of any activity's
        // lifetime.
        context.getApplicationContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky state delivered on registering is not a change.
        if (isInitialStickyBroadcast() || callback == null) {
            return;
        }
        if (NetUtil.checkNetworkState()) {
            callback.onConnected();
        } else {
            callback.onDisconnected();
        }
    }

    public void unregister(Context context) {
        context.getApplicationContext().unregisterReceiver(this);
    }
}
