/*
 * Hands out the shared-preferences helper bound to one fixed store name for the common ad code.
 */
package com.zero.common.utils;

import com.sydedex.core.utils.SharedPreferencesUtil;

public class SpUtil {
    private static final String SP_NAME = "ZERO_AD_COMMON_NAME";

    public static SharedPreferencesUtil getInstance() {
        return SharedPreferencesUtil.getInstance(SP_NAME);
    }
}
