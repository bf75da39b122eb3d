/*
 * Wraps a BannerSlot in a RelativeLayout so a banner can be placed from XML or from code. Each
 * constructor creates the slot only when AdLoaderFactory.findApiIndex(BannerAd.class) is not -1;
 * otherwise api stays null. Each public method first calls isApiUnavailable and, when api is null,
 * returns a default (nothing, false or "0"). Otherwise it forwards the call to the slot, passing
 * this view as the slot's host.
 */
package mediation.ads2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torvora.sdk.R;

import mediation.banner2.BannerSlot;
import mediation.config.AdEvent;
import mediation.loader.AdLoaderFactory;
import mediation.request.SplashConfig;
import mediation.util.Logs;

public class BannerAd extends RelativeLayout {
    /**
     * Null until a constructor finds an api index, and left null when the index is -1.
     */
    public BannerSlot api = null;

    public BannerAd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Stays null when the XML has no placementId attribute, and the slot is then built with a
        // null id.
        String slotId = null;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdBannerView);
        // getIndexCount counts only the attributes set in XML, so this loop visits just those and
        // keeps only placementId.
        for (int i = 0;i < a.getIndexCount();i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.AdBannerView_placementId) {
                slotId = a.getString(attr);
            }
        }
        // Logs whenever any AdBannerView attribute is present, so a null id is logged if
        // placementId itself was absent.
        if (a.getIndexCount() > 0) {
            Logs.logger.debug("placementId=" + slotId);
        }

        // The TypedArray must not be read after recycle, so every value is copied into slotId
        // first.
        a.recycle();

        if (AdLoaderFactory.findApiIndex(BannerAd.class) == -1) {
            Logs.logger.error("no api found");
            return;
        }

        // The index is looked up again here; it is the same value that was just checked against
        // -1.
        api = new BannerSlot(
                context,
                this,
                AdLoaderFactory.findApiIndex(BannerAd.class),
                slotId);
    }

    public BannerAd(Context context, String placementId) {
        super(context);

        if (AdLoaderFactory.findApiIndex(BannerAd.class) == -1) {
            Logs.logger.error("no api found");
            return;
        }

        api = new BannerSlot(context,
                this,
                AdLoaderFactory.findApiIndex(BannerAd.class),
                placementId);
    }

    /**
     * Logs an error on every call that finds api null, so repeated calls on a failed wrapper log
     * repeatedly.
     */
    public final boolean isApiUnavailable() {
        if (api == null) {
            Logs.logger.error("no api found");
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

    public boolean isAdValid() {
        if (isApiUnavailable()) {
            return false;
        }
        return api.isAdValid();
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
        api.checkAndShow();
    }

    /**
     * "0" is the version reported when there is no slot.
     */
    public String getConfigVersion() {
        if (isApiUnavailable()) {
            return "0";
        }
        return api.getConfigVersion();
    }

    public String getStrategyVersion() {
        if (isApiUnavailable()) {
            return "0";
        }
        return api.getStrategyVersion();
    }

    public void setAdRequest(@NonNull SplashConfig splashConfig) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setRequestParams(splashConfig);
    }

    public void setBidFloor(@NonNull int bidFloor) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setBidFloor(bidFloor);
    }

    public void setMediationConfig(@NonNull AdEvent platformConfigs) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setAdRequestParams(platformConfigs);
    }

    public void setPlacementId(String placementId) {
        if (isApiUnavailable()) {
            return ;
        }
        api.setPlacementId(placementId);
    }
}
