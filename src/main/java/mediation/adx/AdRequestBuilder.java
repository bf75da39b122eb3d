/*
 * Serializes the SDK's ad-config and ad-request bodies, plus a video-ad parameter string, for
 * network calls. Config and request bodies live in two static fields that are built lazily on
 * first use. Device-constant fields are filled once; app id, token, language, connection,
 * advertising id and impressions are refreshed on every call. Every builder catches any Throwable,
 * logs it and returns an empty string, so callers must treat "" as failure.
 */
package mediation.adx;

import android.os.Build;
import android.util.Log;

import com.sydedex.core.deviceinfo.DeviceInfo;
import com.sydedex.core.utils.AppUtil;
import com.sydedex.core.utils.ScreenUtil;
import com.sydedex.json.Tson;
import com.zero.adx.data.bean.request.AdConfigRequestBody;
import com.zero.adx.data.bean.request.AdxImpBean;
import com.zero.adx.data.bean.request.AdxRequestBody;
import com.zero.adx.data.bean.request.AdxRequestVideoParam;
import com.zero.adx.data.bean.response.NativeBean;

import java.util.List;
import java.util.Locale;

import mediation.data.AdData;
import mediation.settings.AdSettings2;
import mediation.util.DeviceUtil;
import mediation.util.EmptyChecks;
import mediation.util.LocationTracker;
import mediation.util.Logs;
import mediation.util.NetworkUtil;
import mediation.util.UserAgentHelper;

public class AdRequestBuilder {
  /**
   * Shared across calls; created by buildConfigJson on first use and then reused.
   */
  public static AdConfigRequestBody configRequest;
  /**
   * Shared across calls; created by buildRequestJson on first use and then reused.
   */
  public static AdxRequestBody adxRequest;

  public static String buildConfigJson() {
    // The app id may change after creation, so it is refreshed on the cached body before the rest
    // of the build.
    if (configRequest != null) {
      configRequest.appid = AdSettings2.getAppId();
    }
    try {
      // Brand, model, maker and versions are set only on this first build and are never refreshed
      // afterwards.
      if (configRequest == null) {
        configRequest = new AdConfigRequestBody();
        configRequest.appid = AdSettings2.getAppId();
        configRequest.appver = String.valueOf(AppUtil.getVersionCode());
        configRequest.sdkver = "5.4.0.2";

        configRequest.brand = Build.BRAND;
        configRequest.model = Build.MODEL;
        configRequest.maker = Build.MANUFACTURER;
      }

      // Values that can change while the app runs are rewritten on every call.
      configRequest.lang = Locale.getDefault().getLanguage();
      configRequest.gaid = DeviceInfo.getGAId();
      configRequest.conn = NetworkUtil.getConnectionType();
      return Tson.toJson(configRequest);
    } catch (Throwable t) {
      Logs.sdkLogger.e(Log.getStackTraceString(t));
    }
    return "";
  }
  
  /**
   * Drops the first character, so "abc" gives "bc"; a null argument or "" throws, which the video
   * builder's catch turns into an empty result.
   */
  public static String stripFirstChar(String param) {
    return param.substring(1);
  }
  
  public static String buildRequestJson(List<AdxImpBean> impBeanList) {
    if (adxRequest != null) {
      adxRequest.token = AdSettings2.getToken();
      adxRequest.appid = AdSettings2.getAppId();
    }
    try {
      // Location is read only here, so the latitude, longitude and accuracy sent stay those from
      // the first request for the life of the process.
      if (adxRequest == null) {
        adxRequest = new AdxRequestBody();
        adxRequest.token = AdSettings2.getToken();
        adxRequest.appid = AdSettings2.getAppId();
        adxRequest.appver = String.valueOf(AppUtil.getVersionCode());
        adxRequest.sdkver = "5.4.0.2";

        adxRequest.ua = UserAgentHelper.getUserAgent();

        adxRequest.make = Build.MANUFACTURER;
        adxRequest.brand = Build.BRAND;
        adxRequest.model = Build.MODEL;

        adxRequest.sw = ScreenUtil.getWinWidth();
        adxRequest.sh = ScreenUtil.getWinHeight();
        adxRequest.sd = ScreenUtil.getDensity();

        adxRequest.os = "Android";
        adxRequest.osv = Build.VERSION.RELEASE;
        adxRequest.videoprotocol = 500;

        adxRequest.anidSha256 = DeviceInfo.getAndroidID();

        LocationTracker tracker = new LocationTracker();
        adxRequest.lat = (float) tracker.getLatitude();
        adxRequest.lon = (float) tracker.getLongitude();
        adxRequest.accuracy = tracker.getAccuracy();
        adxRequest.osp = DeviceUtil.isGoDevice() ? 1 : 0;
        adxRequest.lite = 0;
        adxRequest.api = 7;
        adxRequest.omidVer = "1.3.7";
      }

      adxRequest.lang = Locale.getDefault().getLanguage();
      adxRequest.conn = NetworkUtil.getConnectionType();
      adxRequest.gaid = DeviceInfo.getGAId();
      // Replaces the previous impression list, so each request carries only the list passed to
      // this call.
      adxRequest.impList = impBeanList;
      adxRequest.timezone = DeviceUtil.getTimeZoneOffsetHours();

      adxRequest.testDevice = AdSettings2.isTestDevice() ? 1 : 0;

      return Tson.toJson(adxRequest);
    } catch (Throwable t) {
      Logs.sdkLogger.e(Log.getStackTraceString(t));
    }
    return "";
  }

  /**
   * Throws and returns "" if adData is null or its video object is not a NativeBean.Video; without
   * a video, the size, source, cover and type fields are left unset.
   */
  public static String buildVideoParamJson(AdData adData,
                                           String pid,
                                           String async_bg) {
    try {
      AdxRequestVideoParam videoParam = new AdxRequestVideoParam();
      if (adData.getVideo() != null) {
        NativeBean.Video video = (NativeBean.Video) adData.getVideo();
        videoParam.width = video.w;
        videoParam.height = video.h;
        videoParam.src = video.url;
        videoParam.pic = video.cover_url;
        videoParam.type = video.mime;
      }

      videoParam.bg = stripFirstChar(async_bg);
      videoParam.debugger = AdSettings2.isDebug() ? 1 : 0;

      videoParam.uid = adData.rid();
      videoParam.pid = pid;
      videoParam.sdk_ver = "";// 这里不传值
      videoParam.app_ver = String.valueOf(AppUtil.getVersionCode());
      videoParam.imp_track = joinUrls(adData.impTrackUrl());

      // Uses the parameter object's own toString rather than Tson.
      return videoParam.toString();
    } catch (Throwable t) {
      Logs.sdkLogger.e(Log.getStackTraceString(t));
    }
    return "";
  }

  /**
   * Joins with commas in list order, so ["a","b","c"] gives "a,b,c"; a null or empty list gives
   * "".
   */
  public static String joinUrls(List<String> urlList) {
    if (!EmptyChecks.isCollectionNotEmpty(urlList))
      return "";

    String result = "";
    for (String url : urlList) {
      // Tests the text built so far rather than the index, so a leading empty URL adds no comma:
      // ["", "a"] gives "a".
      if ("".equals(result)) {
        result = url;
      } else {
        result += "," + url;
      }
    }
    return result;
  }
}
