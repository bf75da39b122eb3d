/*
 * Translates the core NetUtil network type into the numeric code used by the ad code.
 */
package com.zero.common.utils;

import com.sydedex.core.utils.NetUtil;

public class AdNetUtil {
    public static int getNetworkType() {
        // maps NetUtil's network type to the ad network code
        int netType = 0;
        int networkType = NetUtil.getNetworkType();
        switch (networkType) {
            case -101:
                netType = 2;
                break;
            case 1:
                netType = 4;
                break;
            case 2:
                netType = 5;
                break;
            case 3:
                netType = 6;
                break;
        }

        return netType;
    }
}
