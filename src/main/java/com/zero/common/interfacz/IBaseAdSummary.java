/*
 * Describes one ad network integration. It reports whether the network is present, gives its
 * AllianceType code and the implementation class for each ad format, and accepts initialization
 * and a test setting.
 */
package com.zero.common.interfacz;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zero.common.base.BaseBanner;
import com.zero.common.base.BaseEntirety;
import com.zero.common.base.BaseInterstitial;
import com.zero.common.base.BaseNative;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.base.BaseRewarded;
import com.zero.common.base.BaseSplash;
import com.zero.common.bean.AdSourceConfig;
import com.zero.common.constant.Constants;

public interface IBaseAdSummary {

    //检查当前广告源是否存在
    boolean checkExist();

    /**
     * Returns Class objects bounded by each format's base type, so the compiler ensures that any
     * returned class extends that base.
     */
    Class<? extends BaseBanner> getBannerClass();

    Class<? extends BaseEntirety> getEntiretyClass();

    Class<? extends BaseInterstitial> getInterClass();

    Class<? extends BaseNative> getNativeClass();

    Class<? extends BaseNativeViewHolder> getNativeViewHolderClass();

    Class<? extends BaseRewarded> getRewardedClass();

    Class<? extends BaseSplash> getSplashClass();

    @Constants.AdSourceInt
    int getAdSource();

    void init(@NonNull Context context, AdSourceConfig config);

    void setTestMode(int testDevice);
}
