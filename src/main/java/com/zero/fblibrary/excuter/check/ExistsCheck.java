/*
 * Describes the Audience Network adapter to the mediation layer through IBaseAdSummary. It reports
 * itself as present with source id 3, and maps the banner, interstitial, native, native view
 * holder and rewarded formats to the Fan* classes and NativeAdViewHolder; it has no entirety or
 * splash class. init hands SDK start-up to a pooled background task, may register this device as a
 * test device, and copies the shared AdSourceConfig handler into PltatformUtil.
 */
package com.zero.fblibrary.excuter.check;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.sydedex.core.pool.TranssionPoolManager;
import com.zero.common.base.BaseBanner;
import com.zero.common.base.BaseEntirety;
import com.zero.common.base.BaseInterstitial;
import com.zero.common.base.BaseNative;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.base.BaseRewarded;
import com.zero.common.base.BaseSplash;
import com.zero.common.bean.AdSourceConfig;
import com.zero.common.interfacz.IBaseAdSummary;
import com.zero.common.utils.AdLogUtil;
import com.zero.fblibrary.excuter.FanBanner;
import com.zero.fblibrary.excuter.FanInterstitial;
import com.zero.fblibrary.excuter.FanNative;
import com.zero.fblibrary.excuter.FanRewardedVideo;
import com.zero.fblibrary.excuter.holder.NativeAdViewHolder;
import com.zero.fblibrary.excuter.util.PltatformUtil;

public class ExistsCheck implements IBaseAdSummary {

    public void check() {

    }

    @Override
    public boolean checkExist() {
        return true;
    }

    @Override
    public int getAdSource() {
        return 3;
    }

    @Override
    public Class<? extends BaseBanner> getBannerClass() {
        return FanBanner.class;
    }

    @Override
    public Class<? extends BaseInterstitial> getInterClass() {
        return FanInterstitial.class;
    }

    @Override
    public Class<? extends BaseNative> getNativeClass() {
        return FanNative.class;
    }

    /**
     * Returning null declares that this source has no entirety implementation.
     */
    @Override
    public Class<? extends BaseEntirety> getEntiretyClass() {
        return null;
    }

    /**
     * Returning null declares that this source has no splash implementation.
     */
    @Override
    public Class<? extends BaseSplash> getSplashClass() {
        return null;
    }

    @Override
    public Class<? extends BaseNativeViewHolder> getNativeViewHolderClass() {
        return NativeAdViewHolder.class;
    }

    @Override
    public Class<? extends BaseRewarded> getRewardedClass() {
        return FanRewardedVideo.class;
    }

    @Override
    public void init(@NonNull final Context context, AdSourceConfig sourceConfig) {
        // SDK initialization runs as a pool task, not on the caller's thread, so init returns
        // without waiting for it.
        TranssionPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                // Throwable is caught so that a failed SDK start only logs and does not crash the
                // pool task.
                try {
                    AudienceNetworkAds.initialize(context);
                } catch (Throwable e) {
                    AdLogUtil.Log().e("FanLib","init exception");
                }
            }
        });
        // This runs on the calling thread, so it does not wait for the pooled initialization task.
        if (sourceConfig.testDevice) {
            PltatformUtil.addTestDevice(context);
        }
        // Copies the handler held by AdSourceConfig into the static field that the rest of this
        // adapter reads.
        PltatformUtil.handler = AdSourceConfig.handler;
    }

    @Override
    public void setTestMode(int configCode) {
        // Only config code 1 turns test mode on; every other value, including 0, turns it off.
        AdSettings.setTestMode(configCode == 1);
    }
}
