/*
 * Models the "native" part of an ad response. The video arrives as a JSON string, and getVideo
 * turns it into a Video object the first time it is requested, then caches it.
 */
package com.zero.adx.data.bean.response;

import android.text.TextUtils;
import android.util.Log;

import com.sydedex.json.Tson;
import com.sydedex.json.annotations.TserializedName;

import mediation.util.Logs;

public class NativeBean {

	public String ver;
	public String title;
	public String brand;
	public String sponsor;
	public String desc;
	public String rating;
	public String likes;
	public String download;
	public String price;
	public String saleprice;
	public String display;
	public String ctatext;
	public String video;

	public Image image;
	public Image icon;

	@TserializedName(name = "adchoice")
	public Adchoice adchoice;

	public static class Image {
		public int w;
		public int h;
		public String img;
	}

	public static class Adchoice {
		public String clickurl;
		public String legaltext;
		public String imgurl;
	}

	/**
	 * Cache for the parsed video; it stays null until a parse succeeds.
	 */
	public Video videoTson;

	public static class Video {
		public int w; // Width of the video.
		public int h; // Height of the video.
		public String cover_url;
		public int ver;
		public String mime; // MIME type of the video.
		public String url;
		public int duration;
	}

	public Video getVideo() {
		// Parsing runs only for a non-empty string with no cached result. If parsing throws, the
		// error is logged and the cache stays null, so the next call tries again.
		if (!TextUtils.isEmpty(video) && videoTson == null) {
			try {
				videoTson = Tson.fromJson(video, Video.class);
			} catch (Throwable t) {
				Logs.logger.error(Log.getStackTraceString(t));
			}
		}
		return videoTson;
	}
}
