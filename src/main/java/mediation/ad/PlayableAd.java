/*
 * Wraps a type-7 rewarded loader as a mediation request. Loading starts in startLoad, and results
 * come back through loadCallback, which stores the first AdData in adBean and calls loadAd. loadAd
 * downloads the VAST media and reports loaded or error to the listener. showAd registers for
 * click, close and complete events in ListenerRegistry, then launches PlayerActivity. onEvent
 * turns those events into listener callbacks, and a click can also reach the loader. isReady needs
 * a stored ad that is still inside its validity window and has cached video.
 */
package mediation.ad;

import android.content.Intent;

import com.sydedex.core.CoreUtil;
import com.zero.adx.data.bean.response.AdBean;
import com.zero.ta.common.activity.PlayerActivity;
import com.zero.ta.common.constant.TaErrorCode;

import java.io.File;
import java.io.Serializable;

import mediation.async.DownloadListener2;
import mediation.ads.AdFactory;
import mediation.events.EventListener;
import mediation.events.ListenerRegistry;
import mediation.loader.AdLoaderFactory;
import mediation.config.AdEvent;
import mediation.api.AdLoader3;
import mediation.data.AdData;
import mediation.request.MediationRequest;
import mediation.util.EmptyChecks;
import mediation.util.Logs;
import mediation.util.MediaUtil;
import mediation.tracking3.VastHelper;

public class PlayableAd extends MediationRequest implements EventListener {
    /**
     * 广告加载器
     */
    public AdLoader3 loader;


    /**
     * 广告信息
     */
    public AdData adBean = null;


    public PlayableAd(int sdkIndex,String placementId) {
        super(sdkIndex,7,placementId);
        // The loader is created per SDK index and bound to this request's placement; setCid later
        // keeps the two in sync.
        loader = AdLoaderFactory.get(sdkIndex).createRewardedSource(placementId);
        loader.setLoadListener(listener);
    }

    public boolean isReady() {
        // The null check must come first, because isValid casts and dereferences adBean without
        // its own check.
        return adBean != null && isValid() && isConfigEnabled();
    }


    /**
     * 配置开关是否打开
     */
    public final boolean isConfigEnabled() {
        // True only when MediaUtil reports cached media for the type-7 VAST held by AdFactory.
        return MediaUtil.hasCachedVideo(AdFactory.getInstance().getVast(7));
    }

    /**
     * 是否在有效期内
     */
    public final boolean isValid() {
        long now = System.currentTimeMillis();
        // Requires adBean to be an AdBean instance; fill_ts and adValidTime are read from it.
        AdBean mAdBean = (AdBean) adBean;
        long adTime = now - mAdBean.fill_ts;
        int adValidTime = mAdBean.adValidTime;
        // A non-positive validity falls back to 3600 / 60 = 60 minutes.
        adValidTime = adValidTime <= 0 ? 3600 / 60 : adValidTime;
        // Minutes become milliseconds: 60 minutes gives 3,600,000 ms, so an ad filled 1,800,000 ms
        // ago is still valid.
        return adTime <= adValidTime * 60 * 1000;
    }


    public final void loadAd() {
        Logs.logger.d("start load ad");
        if (adBean != null) {
            // Only the final file or failure matters: onFile reports loaded, onFailure reports
            // error 10000, and progress is ignored.
            VastHelper.processVastWithCallback(adBean.vast(), 7, new DownloadListener2() {
                @Override
                public void onProgress(String url, long total, long loaded) {
                }

                @Override
                public void onFailure(String url, String reason) {
                    if (getListener() != null) {
                        getListener().onAdError(new TaErrorCode(10000, "message"));
                    }
                }

                @Override
                public void onFile(String url, File file) {
                    if (getListener() != null) {
                        getListener().onAdLoaded();
                    }
                }
            });
        } else {
            // With no ad stored, it reports the same error code instead of downloading.
            if (getListener() != null) {
                getListener().onAdError(new TaErrorCode(10000, "mAdBean is null"));
            }
        }
    }

    public void showAd() {
        // Listeners are registered before the player starts, so its events are caught; this
        // happens even when adBean is null.
        ListenerRegistry.getInstance().addListener("click", this);
        ListenerRegistry.getInstance().addListener("close", this);
        ListenerRegistry.getInstance().addListener("complete", this);
        if (adBean != null) {
            Intent intent = new Intent(CoreUtil.getContext(), PlayerActivity.class);
            intent.putExtra("event_trackers", (Serializable) adBean.eventTrackers());
            // NEW_TASK lets the start succeed from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            CoreUtil.getContext().startActivity(intent);
            if (getListener() != null) {
                // onAdShown fires right after startActivity, not when the player becomes visible.
                getListener().onAdShown();
            }
        }
    }

    @Override
    public void onEvent(String eventName, String info) {
        // The mapping is complete to onRewarded, close to onAdClosed and click to onAdClicked;
        // other names are ignored.
        switch (eventName) {
            case "complete":
                if (getListener() != null) {
                    getListener().onRewarded();
                }
                break;
            case "close":
                if (getListener() != null) {
                    getListener().onAdClosed();
                }
                break;
            case "click":
                if (getListener() != null) {
                    getListener().onAdClicked();
                }
                // Only a click with non-empty info is passed to the loader, together with the
                // current ad.
                if (EmptyChecks.isStringNotEmpty(info) && loader != null) {
                    loader.handleClick(CoreUtil.getContext(), info, adBean);
                }
                break;
            default:
                break;
        }
    }


    public void setSlot(int slot) {
    }

    public void setCid(String cid) {
        this.placementId = cid;
        loader.updateCid(cid);
    }

    public void setAdListener(AdEvent adListener) {

    }

    /**
     * Built during construction with this request as owner; getCallback hands out this same
     * instance.
     */
    public PlayableAd.Callback loadCallback = new PlayableAdLoadListener(this);

    @Override
    public PlayableAd.Callback getCallback() {
        return loadCallback;
    }

    @Override
    public void cancel() {
        // After the base cancel, the shared registry is cleared so later player events no longer
        // reach this request.
        super.cancel();
        ListenerRegistry.getInstance().clear();
    }

    @Override
    public boolean startLoad() {
        // The loader alone starts the load.
        return this.loader.requestAds();
    }

}
