package mediation.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseRewarded;
import com.zero.common.bean.TAdRequestBody;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import mediation.ads.AdSourceManager;
import mediation.loader.PlacementBestTimeLoader;

/**
 * Best-time loader of the rewarded video placement, in the manner of InterstitialHandler.
 */
public class RewardedAdPool extends PlacementBestTimeLoader<BaseRewarded> {

    public RewardedAdPool(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @Override
    public BaseRewarded createAd(@NonNull Context context, @NonNull NetWork netWork, @NonNull ResponseBody responseBody, int timeout) {
        return createRewarded(context, netWork, responseBody, slotId);
    }

    /**
     * Returns null when the source has no registered class or its (Context, String, TrackInfor)
     * constructor fails.
     */
    public static BaseRewarded createRewarded(Context context, NetWork netWork, ResponseBody responseBody, String slotId) {
        return createPlacementAd(AdSourceManager.getInstance().getRewardedClasses(), "RewardedAdPool", context, netWork, responseBody, slotId);
    }
}
