/*
 * Adapts the base ad lifecycle to a rewarded-video flow that subclasses fill in through three
 * abstract hooks. loadAd runs the base load step and then the subclass init and start-load hooks,
 * in that order, and show hands off entirely to a subclass hook.
 */
package com.zero.common.base;

import android.content.Context;

import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.IadRewarded;

public abstract class BaseRewarded extends BaseAd implements IadRewarded {

    public BaseRewarded(Context context, String mPlacementId, TrackInfor track_information) {
        super(context, mPlacementId, track_information);

    }

    @Override
    public void adLoaded() {
        super.adLoaded();
    }

    @Override
    public void loadAd() {
        super.loadAd();
        initRewardedVideo();
        onRewardedVideoStartLoad();
    }


    @Override
    protected void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void setId(String id) {
        super.setId(id);
    }

    @Override
    public void show() {
        onRewardedVideoShow();
    }

    @Override
    public int getAdType() {
        return 7;
    }

    protected abstract void initRewardedVideo();

    protected abstract void onRewardedVideoShow();

    protected abstract void onRewardedVideoStartLoad();
}
