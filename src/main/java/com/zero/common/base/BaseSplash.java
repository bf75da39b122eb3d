/*
 * Puts a splash view supplied by a subclass into a container and drives its load and show through
 * subclass hooks. Both loadAd and show first fetch the view with getSplash. If it is null, loadAd
 * simply returns and show only logs an error, so a subclass must create the view before either
 * call. show fills the container with the view, makes the container visible, then calls the
 * subclass show hook and records an impression.
 */
package com.zero.common.base;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.IadView;
import com.zero.common.interfacz.OnSkipListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.widget.WrapTadView;

public abstract class BaseSplash<T extends View> extends BaseAd implements IadView {

    public BaseSplash(Context context, String mPlacementId, TrackInfor track_information) {
        super(context, mPlacementId, track_information);
        this.mPlacementId = mPlacementId;
    }

    protected abstract T getSplash();

    @Override
    public void destroyAd() {
        super.destroyAd();
    }

    @Override
    public void loadAd() {
        T splash = getSplash();
        if (splash != null) {
            super.loadAd();
            onSplashStartLoad();
        }
    }

    protected abstract void onSplashStartLoad();

    @Override
    public void setId(String mPlacementId) {
        this.mPlacementId = mPlacementId;
    }


    @Override
    public void show(WrapTadView adContainer) {
        T splash = getSplash();
        if (splash != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Clearing first leaves the splash as the only child, so repeated show calls do not
            // stack views.
            adContainer.removeAllViews();
            adContainer.addView(splash, params);
            adContainer.setVisibility(View.VISIBLE);
            onSplashShow();
            adImpression();
        } else {
            AdLogUtil.Log().e("BaseSplash", "TanSplash is null ");
        }
    }

    protected abstract void onSplashShow();

    public abstract void setOnSkipListener(@NonNull OnSkipListener lis);

    @Override
    public int getAdType() {
        return 5;
    }
}
