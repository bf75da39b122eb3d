/*
 * Converts ADX AdBean responses into AdEvent items for display, pairs them back by a generated
 * uuid, and opens an ad's target on a click. Opening tries the ad's deep link first. Failing that,
 * a landing URL goes through openUrlAny, which tries a Chrome custom tab, then any ACTION_VIEW
 * browser, then the in-app TAdExposureActivity, stopping at the first that starts. Launch helpers
 * catch their own exceptions and report failure as false.
 */
package mediation.adx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import com.zero.adx.data.bean.response.AdBean;
import com.zero.ta.common.activity.TAdExposureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mediation.data.AdEvent;
import mediation.ad.AdObject;
import mediation.data.AdData;
import mediation.util.AdFilter;
import mediation.util.EmptyChecks;
import mediation.util.Logs;

/**
 * ADX sdk utils
 */
public class AdxUtils {

    /**
     * Finds the ad whose uuid equals the event's, as assigned by toAdItem, and copies the event's
     * media type onto it before returning it; null when either input is null or empty, or nothing
     * matches.
     */
    public static AdBean matchAd(AdEvent adEvent, List<AdData> adList) {
        if (adEvent != null && adList != null && !adList.isEmpty()) {
            for (AdData ad : adList) {
                if (ad != null && adEvent.uuid.equals(((AdBean) ad).uuid)) {
                    ad.setMediaType(adEvent.getMedia().getMediaType());
                    return (AdBean) ad;
                }
            }

        }
        return null;
    }

    public static List<AdEvent> convertAds(List<AdData> adx) {
        List<AdEvent> response = new ArrayList<>();
        // The list itself must be non-null; null entries are skipped, and items that toAdItem
        // cannot build or AdFilter rejects are left out.
        for (AdData ad : adx) {
            if (ad == null) {
                continue;
            }

            AdEvent bean = toAdItem((AdBean) ad);
            if (bean != null && !AdFilter.isFiltered(bean)) {
                response.add(bean);
            }
        }

        return response;
    }

    public static AdEvent toAdItem(AdBean ad) {
        AdEvent item = new AdEvent();
        // Ads without a nativeBean give null, since every field below comes from it.
        if (ad == null || ad.nativeBean == null) {
            return null;
        }

        try {
            // A fresh dash-free UUID is written to both the bean and the item; matchAd relies on
            // this shared value to pair them later.
            item.uuid = ad.uuid = UUID.randomUUID().toString().replaceAll("-", "");
            item.setId(String.valueOf(ad.id));
            item.setVersion(ad.nativeBean.ver);
            item.setBrand(ad.nativeBean.brand);
            item.setCtaText(ad.nativeBean.ctatext);
            item.setDisplay(ad.nativeBean.display);
            item.setDownload(ad.nativeBean.download);
            item.setLikes(ad.nativeBean.likes);
            item.setDesc(ad.nativeBean.desc);
            item.setTitle(ad.nativeBean.title);
            item.setPrice(ad.nativeBean.price);
            item.setRating(ad.nativeBean.rating);
            item.setSalePrice(ad.nativeBean.saleprice);
            item.setSponsor(ad.nativeBean.sponsor);

            item.setBundle(ad.bundle);
            item.setVast(ad.vast);

            AdObject adMedia = new AdObject();

            // 根据vast判断是否是vast广告
            if (!TextUtils.isEmpty(ad.vast)) {
                // A VAST ad gets media type 4 and takes its size and URL from the image, falling
                // back to 0 and an empty URL when there is no image.
                adMedia.setHeight(ad.nativeBean.image == null ? 0 : ad.nativeBean.image.h);
                adMedia.setWidth(ad.nativeBean.image == null ? 0 : ad.nativeBean.image.w);
                adMedia.setUrl(ad.nativeBean.image == null ? "" : ad.nativeBean.image.img);
                adMedia.setVast(ad.vast);
                adMedia.setMediaType(4);
            } else {
                // Otherwise a video with a URL gets type 3, but the media URL is set to the
                // video's cover_url; without such a video the image is used and no media type is
                // set here.
                if (ad.nativeBean.getVideo() != null && !TextUtils.isEmpty(ad.nativeBean.getVideo().url)) {
                    adMedia.setHeight(ad.nativeBean.getVideo().h);
                    adMedia.setWidth(ad.nativeBean.getVideo().w);
                    adMedia.setUrl(ad.nativeBean.getVideo().cover_url);
                    adMedia.setMediaType(3);
                } else {
                    adMedia.setHeight(ad.nativeBean.image == null ? 0 : ad.nativeBean.image.h);
                    adMedia.setWidth(ad.nativeBean.image == null ? 0 : ad.nativeBean.image.w);
                    adMedia.setUrl(ad.nativeBean.image == null ? "" : ad.nativeBean.image.img);
                }
            }

            item.setMedia(adMedia);

            AdObject logo = new AdObject();
            // The logo comes from the icon, with the same 0 and empty-URL fallbacks when it is
            // absent.
            logo.setHeight(ad.nativeBean.icon == null ? 0 : ad.nativeBean.icon.h);
            logo.setWidth(ad.nativeBean.icon == null ? 0 : ad.nativeBean.icon.w);
            logo.setUrl(ad.nativeBean.icon == null ? "" : ad.nativeBean.icon.img);
            item.setLogo(logo);

            item.adChoiceImageUrl = ad.nativeBean.adchoice == null ? "" : ad.nativeBean.adchoice.imgurl;
            item.adChoiceClickUrl = ad.nativeBean.adchoice == null ? "" : ad.nativeBean.adchoice.clickurl;

            return item;
        } catch (final Throwable e) {
            // Any exception while copying fields is logged and turns into a null result.
            Logs.sdkLogger.e(Log.getStackTraceString(e));
        }
        return null;
    }

    public static boolean isPackageInstalled(Context cxt, String packageName) {
        PackageInfo pkg = null;
        try {
            // Any failure from getPackageInfo, including a package that is not found, counts as
            // not installed.
            pkg = cxt.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Throwable ignore) {
        }

        if (pkg == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 使用浏览器打开url
     */
    public static boolean openBrowserUrl(Context cxt, String url, boolean newTask) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            // Without an Activity context, starting an activity needs FLAG_ACTIVITY_NEW_TASK,
            // which is why callers pass newTask.
            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            cxt.startActivity(intent);
            return true;
        } catch (Throwable e) {
            // An exception, for example when no app handles the URI, is logged and yields false.
            Logs.sdkLogger.e(e.getLocalizedMessage());
        }
        return false;
    }

    public static boolean openDeeplinkOrLanding(Context cxt, AdData adItem, int adtype, String url) {
        if (cxt == null) {
            Logs.sdkLogger.e("context is null");
            return false;
        }
        // A new task is requested only when the caller passed the application context, which
        // cannot start an activity in an existing task.
        final boolean newTask = (cxt == cxt.getApplicationContext());

        if (adItem == null) {
            Logs.sdkLogger.e("adItem is null");
            return false;
        }

        if (!TextUtils.isEmpty(adItem.deepLink())) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(adItem.deepLink()));
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The deep link is checked for any handler before the package restriction is added; if
            // none resolves, or starting fails, the landing page is tried instead.
            List<ResolveInfo> ril = cxt.getPackageManager().queryIntentActivities(intent, 0);
            if (ril.size() > 0) {
                boolean success = false;
                try {
                    Logs.sdkLogger.e("start deeplink by :" + adItem.deepLink() + " packageName :" + adItem.bundle());
                    if (!TextUtils.isEmpty(adItem.bundle())) {
                        // When the ad names a bundle, the intent is pinned to that package.
                        intent.setPackage(adItem.bundle());
                    }
                    cxt.startActivity(intent);
                    success = true;
                } catch (final Throwable e) {
                    Logs.sdkLogger.e(Log.getStackTraceString(e));
                }

                if (success) {
                    return true;
                }
            }
        }

        String landUrl = "";
        // A non-empty url argument takes precedence; only an empty or null one falls back to
        // adItem.landingPage().
        if (TextUtils.isEmpty(url)) {
            landUrl = adItem.landingPage();
        } else {
            landUrl = url;
        }
        Logs.sdkLogger.e("landing url is : " + landUrl);
        if (EmptyChecks.isStringNotEmpty(landUrl)) {
            return openUrlAny(cxt, landUrl, newTask);
        } else {
            Logs.sdkLogger.e("Both deeplink and landing page is null");
        }
        return false;
    }


    public static void openUrl(Context context, String url) {
        // Always requests a new task, so any Context can be passed.
        openUrlAny(context, url, true);
    }

    /**
     * 自有页面打开落地页
     */
    public static boolean openExposureActivity(Context cxt, String url, boolean newTask) {
        try {
            Intent intent = new Intent(cxt, TAdExposureActivity.class);
            Bundle bundle = new Bundle();
            // The target URL travels to TAdExposureActivity as the string extra "url".
            bundle.putString("url", url);
            intent.putExtras(bundle);

            if (newTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            cxt.startActivity(intent);
            return true;
        } catch (Exception e) {
        }

        return false;
    }


    /**
     * 使用任何方式打开url
     *
     * @param cxt     context
     * @param url     url
     * @param newTask 是否开启新任务栈
     * @return 是否打开成功
     */
    public static boolean openUrlAny(Context cxt, String url, boolean newTask) {
        // Order matters: the first launcher that returns true ends the search, so the in-app page
        // is used only when both external options fail.
        if (openChromeTab(cxt, url, newTask)) {
            return true;
        }

        if (openBrowserUrl(cxt, url, newTask)) {
            return true;
        }

        if (openExposureActivity(cxt, url, newTask)) {
            return true;
        }

        return false;
    }

    /**
     * 使用Chrome Tab打开url
     *
     * @param cxt     context
     * @param url     url
     * @param newTask 是否开启新任务栈
     * @return 是否打开成功
     */
    public static boolean openChromeTab(Context cxt, String url, boolean newTask) {
        // Without the Chrome package the custom tab is skipped and the caller moves on to a
        // generic browser intent.
        if (!isPackageInstalled(cxt, "com.android.chrome")) {
            return false;
        }

        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            if (newTask) {
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            customTabsIntent.launchUrl(cxt, Uri.parse(url));
            return true;
        } catch (Exception e) {

        }

        return false;
    }
}
