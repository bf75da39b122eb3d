/*
 * Answers ad on/off questions from values stored through SpUtil; the static enabled flag gates
 * getAdStatus.
 */
package mediation.ads;

import android.text.TextUtils;

import com.zero.common.utils.SpUtil;
import com.zero.mediation.config.TAdManager;

/**
 * <pre>
 *     @desc : ad switch util
 * </pre>
 */
public class AdSwitchUtil {

    public static boolean enabled;

    public static boolean isSilenced() {
        long silenceMillis = SpUtil.getInstance().getLong("silence_millis", 0);
        // Counts whole days between now and the stored time, truncated and in either direction.
        // For example, a time stored 47 hours ago gives 1, and with 7 silence days isSilenced
        // returns true.
        long diffDiffDays = Math.abs(System.currentTimeMillis() - silenceMillis) / (24 * 60 * 60 * 1000);
        return diffDiffDays < TAdManager.getSilenceDays();
    }

    public static int getAdStatus(String switchName) {
        if (enabled && !TextUtils.isEmpty(switchName)) {
            int val = getSwitchValue(switchName);
            // A stored 0 gives status 1 and any other value gives 0. An unset switch reads as 1,
            // which gives 0.
            return (val == 0) ? 1 : 0;
        }
        return 4;
    }

    public static Boolean getAdFlag() {
        return SpUtil.getInstance().getInt("ad_flag", 1) == 1;
    }

    public static int getSwitchValue(String switchName) {
        return TextUtils.isEmpty(switchName) ? 4 : (int) SpUtil.getInstance().getInt(switchName, 1);
    }


}
