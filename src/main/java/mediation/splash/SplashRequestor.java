package mediation.splash;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseSplash;
import com.zero.common.bean.TAdRequestBody;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import mediation.ads.AdSourceManager;
import mediation.loader.PlacementBestTimeLoader;

/**
 * Best-time loader of the splash placement, in the manner of InterstitialHandler.
 */
public class SplashRequestor extends PlacementBestTimeLoader<BaseSplash> {

    public SplashRequestor(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @Override
    public BaseSplash createAd(@NonNull Context context, @NonNull NetWork netWork, @NonNull ResponseBody responseBody, int timeout) {
        return createSplash(context, netWork, responseBody, slotId);
    }

    /**
     * Returns null when the source has no registered class or its (Context, String, TrackInfor)
     * constructor fails.
     */
    public static BaseSplash createSplash(Context context, NetWork netWork, ResponseBody responseBody, String slotId) {
        return createPlacementAd(AdSourceManager.getInstance().getSplashClasses(), "SplashRequestor", context, netWork, responseBody, slotId);
    }
}
