/*
 * Opens the TA_SDK_ADX preferences store that holds the track-URL history.
 */
package mediation.tracking2;

import com.sydedex.core.utils.SharedPreferencesUtil;

public class TrackPrefs {

    public static SharedPreferencesUtil getPrefs() {
        return SharedPreferencesUtil.getInstance("TA_SDK_ADX");
    }
}
