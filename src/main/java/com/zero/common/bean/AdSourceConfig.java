/*
 * Holds SDK setup flags and credentials, plus one background Handler shared by the whole process.
 */
package com.zero.common.bean;

import android.os.Handler;
import android.os.HandlerThread;

public class AdSourceConfig {

    public static boolean isUseMediaView = true;//是否使用MediaView
    public boolean isDebug;

    public boolean isLite;

    public boolean isInitAlliance;

    public String appId;
    public boolean testServer;
    public boolean testDevice;
    public String token;

    public static Handler handler;

    /**
     * Creates the shared static handler on its first call, backed by a started HandlerThread so
     * posted work runs off the main thread; later calls return early.
     */
    public void createHandler() {
        if (handler != null)
            return;
        HandlerThread thread = new HandlerThread("loadad_handler_thread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
