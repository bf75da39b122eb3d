package com.solritec.common.client.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solritec.common.client.inter.NetStatusListener;

/**
 * On each network change tells the listener the network's name ("WIFI", the mobile subtype such
 * as "LTE", or "" offline) and its type name.
 */
public class NetWorkChangReceiver extends BroadcastReceiver {
    private NetStatusListener listener;

    public void setListener(NetStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            listener.netType("", "");
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            listener.netType("WIFI", info.getTypeName());
        } else {
            listener.netType(info.getSubtypeName(), info.getTypeName());
        }
    }
}
