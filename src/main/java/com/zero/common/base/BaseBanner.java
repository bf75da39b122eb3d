/*
 * Base for banner adapters that wrap a network's banner view of type T. loadAd builds the view,
 * then runs BaseAd's shared load path, then asks the subclass to request the banner. show takes
 * whatever getBanner returns at that moment, moves it into the given container, makes the
 * container visible and counts an impression. destroyAd runs BaseAd's teardown before the subclass
 * hook.
 */
package com.zero.common.base;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.IadView;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.widget.WrapTadView;

/**
 * Banner adapter: the network's banner view is built by getBanner, loaded by onBannerLoad and put
 * into the container by show.
 */
public abstract class BaseBanner<T extends View> extends BaseAd implements IadView {

    public BaseBanner(Context context, String placementId, TrackInfor trackInfor) {
        super(context, placementId, trackInfor);
    }

    public abstract T getBanner();

    public abstract void onBannerLoad();

    public abstract void onBannerShow();

    public abstract void onBannerDestroy();

    /**
     * The banner view is built first, so the load hooks (loadHippoConfig) can configure it.
     */
    @Override
    public void loadAd() {
        getBanner();
        super.loadAd();
        onBannerLoad();
    }

    @Override
    public void show(WrapTadView container) {
        T banner = getBanner();
        // Nothing is shown and neither onBannerShow nor the impression fires when either the view
        // or the container is missing.
        if (banner == null || container == null) {
            AdLogUtil.Log().e("BaseBanner", "banner is null");
            return;
        }
        // An Android view can have only one parent, and addView throws IllegalStateException
        // otherwise, so a banner shown again in a new container is detached first.
        if (banner.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) banner.getParent()).removeView(banner);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Drops any earlier ad so that the container holds only this banner.
        container.removeAllViews();
        container.addView(banner, params);
        container.setVisibility(View.VISIBLE);
        onBannerShow();
        adImpression();
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        onBannerDestroy();
    }

    @Override
    public int getAdType() {
        // Ad type code shared with the other adapters: banner 1, native 3, interstitial 4.
        return 1;
    }
}
