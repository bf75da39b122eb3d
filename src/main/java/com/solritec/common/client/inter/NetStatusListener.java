package com.solritec.common.client.inter;

/**
 * Told the current network's name (e.g. "WIFI", "4G", or "" when offline) and its type.
 */
public interface NetStatusListener {
    void netType(String netName, String type);
}
