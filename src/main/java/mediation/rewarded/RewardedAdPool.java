package mediation.rewarded;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseRewarded;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.util.ArrayList;

import mediation.ads.AdSourceManager;
import mediation.ads.TrackInfoFactory;
import mediation.loader.AdLoaderBase;
import mediation.loader.BestTimeLoader;

/**
 * Best-time loader of the rewarded video placement, in the manner of InterstitialHandler.
 */
public class RewardedAdPool extends BestTimeLoader<BaseRewarded, BaseRewarded> {

    public AdCache<BaseRewarded> cache = new AdCache<>();

    public RewardedAdPool(String slotId, TAdRequestBody requestBody) {
        super(slotId, requestBody);
    }

    @NonNull
    @Override
    public AdCache<BaseRewarded> getAdCache() {
        return cache;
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
        String adSource = AdSourceManager.getSourceName(netWork.getId());
        if (TextUtils.isEmpty(adSource)) {
            return null;
        }
        Class<? extends BaseRewarded> clazz = AdSourceManager.getInstance().getRewardedClasses().get(adSource);
        if (clazz == null) {
            return null;
        }
        try {
            BaseRewarded ad = clazz.getConstructor(Context.class, String.class, TrackInfor.class)
                    .newInstance(context, netWork.getPmid(), TrackInfoFactory.createTrackInfor(netWork, responseBody, slotId));
            ad.setPriority(netWork.getPriority());
            ad.setTtl(netWork.getTtl());
            ad.setAdSource(netWork.getId());
            return ad;
        } catch (Throwable e) {
            AdLogUtil.Log().e("RewardedAdPool", "newInstance exception may not exist this source");
            return null;
        }
    }

    @Override
    public void dispatchResult(BaseRewarded result) {
        if (requestBody.getAllianceListener() != null) {
            requestBody.getAllianceListener().onAllianceLoad();
        }
    }

    @Override
    public void loadBestResult(@NonNull BaseRewarded ad, TAdRequestBody body) {
        TAdRequestBody adRequestBody = ad.getRequestBody();
        if (adRequestBody == null) {
            return;
        }
        TAdAllianceListener alliance = adRequestBody.getAllianceListener();
        if (alliance instanceof AdLoaderBase.ListenerForwarder) {
            ((AdLoaderBase.ListenerForwarder) alliance).setRequestBody(body);
        }
    }

    @Override
    public BaseRewarded createBestResult() {
        ArrayList<BaseRewarded> list = cache.getCaches(slotId, 1);
        BaseRewarded result = list.get(0);
        cache.removeCaches(slotId, list);
        return result;
    }

    @Override
    public void onBestNotified() {
        for (BaseRewarded ad : cache.getCaches(slotId)) {
            ad.destroyAd();
        }
        cache.clear();
    }

    @Override
    public void onReleaseResult(BaseRewarded result) {
        if (result != null) {
            result.destroyAd();
        }
    }
}
