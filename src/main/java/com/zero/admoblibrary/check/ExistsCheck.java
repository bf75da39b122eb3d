/*
 * Registers AdMob as an ad source for the common ad framework. init can start SDK initialization
 * on a pool thread and can register this device as a test device. It also copies the framework's
 * shared handler into PlatformUtil, where AdmobNative posts its loads, so init has to run before
 * those loads. The remaining methods report source id 2 and return the executor classes for
 * banner, interstitial, native, native view holder and rewarded ads. They return null for splash
 * and entirety ads.
 */
package com.zero.admoblibrary.check;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.MobileAds;
import com.sydedex.core.deviceinfo.DeviceInfo;
import com.sydedex.core.pool.TranssionPoolManager;
import com.sydedex.http.util.MD5;
import com.zero.admoblibrary.excuter.AdmobBanner;
import com.zero.admoblibrary.excuter.AdmobInterstitia;
import com.zero.admoblibrary.excuter.AdmobNative;
import com.zero.admoblibrary.excuter.AdmobRewardedVideo;
import com.zero.admoblibrary.holder.NativeAdViewHolder;
import com.zero.admoblibrary.util.PlatformUtil;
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

public class ExistsCheck implements IBaseAdSummary {
    @Override
    public void init(final Context context, AdSourceConfig sourceConfig) {
        AdLogUtil.Log().d("admob", "isInitAlliance = " + sourceConfig.isInitAlliance);
        // SDK initialization runs as a pool task, so init returns before the SDK is ready. A
        // Throwable from initialize is only logged.
        if (sourceConfig.isInitAlliance) {
            TranssionPoolManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        MobileAds.initialize(context);
                    } catch (Throwable t) {
                        AdLogUtil.Log().e("ExistsCheck", "initialize exception");
                    }
                }
            });
        }
        if (sourceConfig.testDevice) {
            String deviceId;
            // The device id is read from Settings.Secure, with DeviceInfo.getAndroidID as the
            // fallback if that read throws. The uppercased MD5Encode result is then registered
            // with PlatformUtil as a test device.
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Throwable t) {
                t.printStackTrace();
                deviceId = DeviceInfo.getAndroidID();
            }
            PlatformUtil.addTestDevices(MD5.MD5Encode(deviceId).toUpperCase());
        }
        // This static handler is the one AdmobNative.onNativeAdStartLoad posts to.
        PlatformUtil.handler = AdSourceConfig.handler;
    }

    @Override
    public boolean checkExist() {
        // Always reports the source as present.
        return true;
    }

    @Override
    public int getAdSource() {
        // Fixed identifier of this ad source in the framework.
        return 2;
    }

    public void check() {

    }

    @Override
    public Class<? extends BaseBanner> getBannerClass() {
        return AdmobBanner.class;
    }

    @Override
    public Class<? extends BaseInterstitial> getInterClass() {
        return AdmobInterstitia.class;
    }

    @Override
    public Class<? extends BaseNative> getNativeClass() {
        return AdmobNative.class;
    }

    @Override
    public Class<? extends BaseNativeViewHolder> getNativeViewHolderClass() {
        return NativeAdViewHolder.class;
    }

    @Override
    public Class<? extends BaseRewarded> getRewardedClass() {
        return AdmobRewardedVideo.class;
    }

    @Override
    public Class<? extends BaseSplash> getSplashClass() {
        // null tells the framework that this source has no splash class; getEntiretyClass does the
        // same for entirety ads.
        return null;
    }

    @Override
    public Class<? extends BaseEntirety> getEntiretyClass() {
        return null;
    }

    @Override
    public void setTestMode(int testMode) {

    }
}
