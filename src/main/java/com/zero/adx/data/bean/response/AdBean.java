/*
 * Holds one ad response read from JSON and exposes it through the AdData interface. Most getters
 * return a field unchanged. A few return fixed values no matter what was parsed: cacheNum gives
 * "", rts and materielType give 0, splashNativeIcon gives null and dataSource gives 2. Video data
 * is reached through the nested NativeBean, which parses it on demand. Only the deep link and the
 * media type can be changed after parsing, through setDeepLink and setMediaType.
 */
package com.zero.adx.data.bean.response;

import com.sydedex.json.annotations.TserializedName;

import java.io.Serializable;
import java.util.List;

import mediation.data.AdData;

public class AdBean implements Serializable, AdData {
	public int adt; // 输出广告类型
	public int crvt; // Creative type
	public int refresh;
	public long imp_ts;
	public long fill_ts;
	public String strategyVer; // 策略组版本号
	public String rid; // 请求ID
	public String uuid;
	public int id;
	public int api;
	public int impttl; // 记录需要缓存时间
	public int h;
	public int w;
	public int countdown;
	public int minImpressionTime = 0;
	public int adValidTime = 60;
	public String vastver;
	public String pmid;
	public String omidVer;
	public String omidUrl;
	public String icon;
	public String image;
	public String bundle;
	public String dpl;
	public String ldp;
	public String crvid; // Creative ID
	public String configVer;
	public String adm;
	public String text;
	public String title;
	public String subtitle;
	public String h5;
	public String vast;
	public String video;
	public String txid;
	public boolean reuseAd;

	/**
	 * "native" is a Java keyword, so the JSON key is mapped onto a field with a different name.
	 */
	@TserializedName(name = "native")
	public NativeBean nativeBean;

	/**
	 * These tracker lists are returned as-is by impTrackUrl, clickTrackUrl and eventTrackers, so
	 * each may be null when absent.
	 */
	@TserializedName(name = "imptk")
	public List<String> imptk; // impression
	@TserializedName(name = "clktk")
	public List<String> clktk; // click
	@TserializedName(name = "eventTrackers")
	public List<EventTrackers> eventTrackers;

	public float minVisiblePercent = 0;
	public int minVisiblePx = 0;

	@Override
	public int width() {
		return w;
	}

	@Override
	public int height() {
		return h;
	}

	public String cacheNum() {
		return "";
	}

	@Override
	public long rts() {
		return 0;
	}

	/**
	 * The numeric id is turned into a new String on every call; an unset id gives "0".
	 */
	public String id() {
		return String.valueOf(id);
	}

	@Override
	public String strategyVersion() {
		return strategyVer;
	}

	@Override
	public String configVersion() {
		return configVer;
	}

	/**
	 * splashImage, splashNativeImage and imageUrl all return the same image field.
	 */
	@Override
	public String splashImage() {
		return image;
	}

	@Override
	public String splashNativeImage() {
		return image;
	}

	@Override
	public String splashNativeIcon() {
		return null;
	}

	@Override
	public int splashCountTime() {
		return countdown;
	}

	/**
	 * Returns impttl, the number of seconds to keep tracking data, under a different name.
	 */
	public int trackCacheTime() {
		return impttl;
	}

	@Override
	public List<EventTrackers> eventTrackers() {
		return eventTrackers;
	}

	public int adType() {
		return adt;
	}

	@Override
	public boolean reuseAd() {
		return reuseAd;
	}

	@Override
	public String rid() {
		return rid;
	}

	@Override
	public List<String> impTrackUrl() {
		return imptk;
	}

	public List<String> clickTrackUrl() {
		return clktk;
	}

	@Override
	public String adm() {
		return adm;
	}

	@Override
	public int minVisiblePx() {
		return minVisiblePx;
	}

	@Override
	public int minImpressionTime() {
		return minImpressionTime;
	}

	@Override
	public float minVisiblePercent() {
		return minVisiblePercent;
	}

	@Override
	public String landingPage() {
		return ldp;
	}

	@Override
	public String deepLink() {
		return dpl;
	}

	public String h5() {
		return h5;
	}

	@Override
	public String bundle() {
		return bundle;
	}

	@Override
	public String vast() {
		return vast;
	}

	@Override
	public int materielType() {
		return 0;
	}

	@Override
	public String imageUrl() {
		return image;
	}

	public int creativeType() {
		return crvt;
	}

	@Override
	public String omidUrl() {
		return omidUrl;
	}

	@Override
	public String omidVer() {
		return omidVer;
	}

	@Override
	public void setDeepLink(String deepLink) {
        dpl = deepLink;
	}

	/**
	 * Without a native object there is no video; otherwise NativeBean parses and caches it.
	 */
	@Override
	public Object getVideo() {
		if (nativeBean != null) return nativeBean.getVideo();
		return null;
	}

	@Override
	public int dataSource() {
		// A constant that does not depend on the response content.
		return 2;
	}

	/**
	 * This field has no JSON annotation and has a setter, so callers can overwrite the parsed
	 * media type.
	 */
	public int mime;

	@Override
	public int getMediaType() {
		return mime;
	}

	@Override
	public void setMediaType(int mime) {
		this.mime = mime;
	}
}
