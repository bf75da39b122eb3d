/*
 * Wraps a VastAdView in a RelativeLayout, but none of the constructors create it. The api exists
 * only after setPlacementId builds it, so any load, show or setter called before that logs "no api
 * found" and does nothing. Some setters forward to methods with other names: setBidFloor to
 * onPlayProgress, and setMediationConfig to onAdEvent.
 */
package mediation.ads2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import mediation.config.AdEvent;
import mediation.loader.AdLoaderFactory;
import mediation.request.SplashConfig;
import mediation.util.Logs;
import mediation.video.VastAdView;

public class FeedAd extends RelativeLayout {
    /**
     * Null until setPlacementId is called.
     */
    public VastAdView api;

    public FeedAd(Context context) {
        this(context, null);
    }

    public FeedAd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final boolean isApiUnavailable() {
        if (api == null) {
            Logs.logger.error( "no api found");
            return true;
        }
        return false;
    }

    public void cancel() {
        if (isApiUnavailable()) {
            return ;
        }
        api.cancel();
    }

    public boolean hasAdBean() {
        if (isApiUnavailable()) {
            return false;
        }
        return api.hasAdBean();
    }

    public void load() {
        if (isApiUnavailable()) {
            return ;
        }
        api.loadAsync();
    }

    public void show() {
        if (isApiUnavailable()) {
            return ;
        }
        api.show();
    }

    public void setAdRequest(@NonNull SplashConfig splashConfig) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setRequestParams(splashConfig);
    }

    /**
     * The value is forwarded as-is to api.onPlayProgress.
     */
    public void setBidFloor(@NonNull int playProgress) {
        if (isApiUnavailable()) {
            return ;
        }
        api.onPlayProgress(playProgress);
    }

    public void setMediationConfig(@NonNull AdEvent platformConfigs) {
        if (isApiUnavailable()) {
            return ;
        }
        api.onAdEvent(platformConfigs);
    }

    public void setPlacementId(String placementId) {
        // Each call builds a new VastAdView that replaces any earlier one, and the index from
        // findApiIndex is passed through unchecked. Settings made on the earlier instance are not
        // carried over, so repeat them after calling this.
        api = new VastAdView(this,
                AdLoaderFactory.findApiIndex(FeedAd.class),
                placementId);
        // The id goes to the constructor and is also set again through setSlotId.
        api.setSlotId(placementId);
    }
}
