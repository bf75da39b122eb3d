// Stand-in for Facebook Audience Network 5.x (com.facebook.android:audience-network-sdk, not served):
// test settings: test mode is on when set, or when this device's hash (kept by the SDK in the
// "FBAdPrefs" preferences) is a registered test device.
package com.facebook.ads;

import android.content.Context;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();
    private static boolean testMode;

    private AdSettings() {
    }

    public static synchronized boolean isTestMode(Context context) {
        if (testMode) {
            return true;
        }
        String deviceIdHash = context.getSharedPreferences("FBAdPrefs", 0).getString("deviceIdHash", null);
        return deviceIdHash != null && testDevices.contains(deviceIdHash);
    }

    public static synchronized void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }

    public static synchronized void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static synchronized void addTestDevices(Collection<String> deviceIdHashes) {
        testDevices.addAll(deviceIdHashes);
    }

    public static synchronized void clearTestDevices() {
        testDevices.clear();
    }

    /** Only changes the SDK's own logging, and the stand-in logs nothing of its own. */
    public static void setDebugBuild(boolean isDebug) {
    }
}
