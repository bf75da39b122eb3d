package mediation.policy;

import com.zero.common.utils.SpUtil;
import com.zero.mediation.config.TAdManager;

/**
 * Applies the stored ad policy before the ad sources start: silencing is on while the app's config
 * or the last synced policy asks for silent days (TAdManager.checkSilenceState counts them).
 */
public class AdPolicyManager {
    private static final AdPolicyManager INSTANCE = new AdPolicyManager();

    public static AdPolicyManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        TAdManager.silenced = TAdManager.getSilenceDays() > 0
                || SpUtil.getInstance().getInt("silence_days", -1) > 0;
    }
}
