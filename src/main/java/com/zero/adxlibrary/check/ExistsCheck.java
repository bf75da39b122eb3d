/*
 * Registers this ad source with the common mediation layer. It reports source id 1 and always
 * claims to exist. init sets up AdSettings2 and activates the Om SDK from an AdSourceConfig. Each
 * ad format maps to its implementation class, except the entirety format, which has none.
 */
package com.zero.adxlibrary.check;

import android.content.Context;

import com.zero.adxlibrary.excuter.AdxBanner;
import com.zero.adxlibrary.excuter.AdxInterstitia;
import com.zero.adxlibrary.excuter.AdxNative;
import com.zero.adxlibrary.excuter.AdxSplash;
import com.zero.adxlibrary.holder.NativeAdViewHolder;
import com.zero.common.base.BaseBanner;
import com.zero.common.base.BaseEntirety;
import com.zero.common.base.BaseInterstitial;
import com.zero.common.base.BaseNative;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.base.BaseRewarded;
import com.zero.common.base.BaseSplash;
import com.zero.common.bean.AdSourceConfig;
import com.zero.common.interfacz.IBaseAdSummary;

import mediation.reward.CommentContract;
import torvora.omsdk.OmActivator;
import mediation.settings.AdSettings2;

public class ExistsCheck implements IBaseAdSummary {
	@Override
	public int getAdSource() {
		return 1;
	}

	@Override
	public void init(Context context, AdSourceConfig adSourceConfig) {
		// Settings are reset and then rebuilt on every init, from the config's token, app id,
		// debug flag and test-server flag.
		AdSettings2.reset();
		AdSettings2.init(context, new AdSettings2.ChannelView().setToken(adSourceConfig.token).setAppId(adSourceConfig.appId).setDebug(adSourceConfig.isDebug).setTestServer(adSourceConfig.testServer).build());
		// Activation runs after the settings are in place.
		OmActivator.activateOmSdk();
	}

	/**
	 * Test mode is ignored; check is also empty.
	 */
	@Override
	public void setTestMode(int testMode) {

	}

	public void check() {

	}

	@Override
	public boolean checkExist() {
		return true;
	}

	@Override
	public Class<? extends BaseBanner> getBannerClass() {
		return AdxBanner.class;
	}

	@Override
	public Class<? extends BaseSplash> getSplashClass() {
		return AdxSplash.class;
	}

	@Override
	public Class<? extends BaseInterstitial> getInterClass() {
		return AdxInterstitia.class;
	}

	@Override
	public Class<? extends BaseEntirety> getEntiretyClass() {
		// No entirety implementation exists here, so callers must handle a null class.
		return null;
	}

	@Override
	public Class<? extends BaseRewarded> getRewardedClass() {
		// CommentContract serves as the rewarded-ad class.
		return CommentContract.class;
	}

	@Override
	public Class<? extends BaseNative> getNativeClass() {
		return AdxNative.class;
	}

	@Override
	public Class<? extends BaseNativeViewHolder> getNativeViewHolderClass() {
		return NativeAdViewHolder.class;
	}
}
