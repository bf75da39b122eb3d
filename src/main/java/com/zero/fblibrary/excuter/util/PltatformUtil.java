/*
 * Static helpers for the Audience Network adapter. They wrap the AdSettings test-device and debug
 * switches, collect the clickable icon and media views from a view tree, and turn a loaded
 * NativeAd or NativeBannerAd into a TAdNativeInfo. That TAdNativeInfo carries the ad's text, image
 * sizes, a NativeAdWrapper, and the format, ttl, source and priority values. The handler field is
 * filled by ExistsCheck.init.
 */
package com.zero.fblibrary.excuter.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.zero.common.base.BaseNative;
import com.zero.common.bean.NativeAdWrapper;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PltatformUtil {

    /**
     * Shared static handler, assigned from AdSourceConfig.handler during ExistsCheck.init.
     */
    public static Handler handler;

    /**
     * Does nothing if the SDK already reports test mode. Otherwise it registers the device hash
     * stored in the "FBAdPrefs" preferences, and skips the call when that value is missing or
     * empty.
     */
    public static void addTestDevice(Context context) {
        if (!isTestMode(context)) {
            // Mode 0 is Context.MODE_PRIVATE. A missing key gives null, which the following
            // TextUtils.isEmpty check handles.
            String deviceIdHash = context.getSharedPreferences("FBAdPrefs", 0).getString("deviceIdHash", null);
            if (!TextUtils.isEmpty(deviceIdHash)) {
                AdSettings.addTestDevice(deviceIdHash);
            }
        }
    }

    public static void setDebugBuild(boolean isDebug) {
        AdSettings.setDebugBuild(isDebug);
    }

    public static boolean isTestMode(Context context) {
        return AdSettings.isTestMode(context);
    }

    public static void addTestDevices(Collection<String> hashId) {
        AdSettings.addTestDevices(hashId);
    }

    public static void clearTestDevices() {
        AdSettings.clearTestDevices();
    }

    /**
     * Walks the tree depth first and appends every AdIconView and MediaView in child order.
     * Example: a root that holds a MediaView and then a FrameLayout wrapping an AdIconView gives
     * the list [MediaView, AdIconView].
     */
    @SuppressLint("RestrictedApi")
    public static void findFbMediaViewAndIconView(ViewGroup viewGroup, List<View> clickableView) {
        // A null list fails here, before anything is visited.
        Preconditions.checkNotNull(clickableView);
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            // A matching icon or media view is added and its own children are not searched. Only
            // other ViewGroups are searched further.
            if (childAt instanceof AdIconView) {
                clickableView.add(childAt);
            } else if (childAt instanceof MediaView) {
                clickableView.add(childAt);
            } else if (childAt instanceof ViewGroup) {
                findFbMediaViewAndIconView((ViewGroup) childAt, clickableView);
            }
        }
    }

    /**
     * Returns null for a null ad, for any Ad that is neither a NativeAd nor a NativeBannerAd, or
     * when building the info throws. The two branches differ only in cover image handling.
     */
    public static TAdNativeInfo getTAdNativeInfo(Ad nativeExpressADData2, int adt, int ttl, BaseNative baseAdapter) {
        TAdNativeInfo nativeInfo = null;
        if (nativeExpressADData2 != null) {
            // Shared by both branches. The NativeBannerAd branch never adds to it, so that info
            // always gets an empty image list.
            final List<TAdNativeInfo.Image> imageList = new ArrayList<>();
            if (nativeExpressADData2 instanceof NativeAd) {
                try {
                    nativeInfo = new TAdNativeInfo();
                    final NativeAd nativeAd = (NativeAd) nativeExpressADData2;
                    nativeInfo.setAdId(nativeAd.getId());
                    nativeInfo.setTitle(nativeAd.getAdvertiserName());
                    nativeInfo.setDescription(nativeAd.getAdBodyText());
                    nativeInfo.setSocialContext(nativeAd.getAdSocialContext());
                    nativeInfo.setSponsoredTranslation(nativeAd.getSponsoredTranslation());
                    nativeInfo.setAdCallToAction(nativeAd.getAdCallToAction());
                    // Both branches set the same fixed source value here, while the adapter's own
                    // source id is set separately by setAdSource below.
                    nativeInfo.setSource(-61);
                    TAdNativeInfo.Image icon = null;
                    // Only the icon's width and height are copied. If the ad has no icon, the
                    // info's icon stays null.
                    if (nativeAd.getAdIcon() != null) {
                        icon = new TAdNativeInfo.Image();
                        icon.setWidth(nativeAd.getAdIcon().getWidth());
                        icon.setHeight(nativeAd.getAdIcon().getHeight());
                    }
                    nativeInfo.setIcon(icon);
                    // A cover image becomes the only entry in the image list. Without one, the
                    // list stays empty.
                    if (nativeAd.getAdCoverImage() != null) {
                        TAdNativeInfo.Image adCover = new TAdNativeInfo.Image();
                        adCover.setWidth(nativeAd.getAdCoverImage().getWidth());
                        adCover.setHeight(nativeAd.getAdCoverImage().getHeight());
                        imageList.add(adCover);
                    }

                    nativeInfo.setImageList(imageList);
                    // The wrapper ties the info to the SDK ad. destroy passes through to the ad,
                    // expiry follows isAdInvalidated, and icon and image validity depend on
                    // whether those assets exist.
                    nativeInfo.setNativeAdWrapper(new NativeAdWrapper<NativeAd>(nativeAd, baseAdapter) {
                        @Override
                        public void destroy() {
                            getNativeAd().destroy();
                        }

                        @Override
                        public boolean isExpired() {
                            return nativeAd.isAdInvalidated();
                        }

                        @Override
                        public boolean isMaterielValid() {
                            return true;
                        }

                        @Override
                        public boolean isIconValid() {
                            return getNativeAd().getAdIcon() != null;
                        }

                        @Override
                        public boolean isImageValid() {
                            return getNativeAd().getAdCoverImage() != null;
                        }
                    });
                    nativeInfo.setAdt(adt);
                    nativeInfo.setTtl(ttl);
                    // A null baseAdapter throws here. The catch below turns that into a null
                    // result instead of a half-built info.
                    nativeInfo.setAdSource(baseAdapter.getAdSource());
                    nativeInfo.setPriority(baseAdapter.getPriority());
                } catch (Throwable throwable) {
                    nativeInfo = null;
                    throwable.printStackTrace();
                }

            } else if (nativeExpressADData2 instanceof NativeBannerAd) {
                try {
                    nativeInfo = new TAdNativeInfo();
                    final NativeBannerAd nativeAd = (NativeBannerAd) nativeExpressADData2;
                    nativeInfo.setAdId(nativeAd.getId());
                    nativeInfo.setTitle(nativeAd.getAdvertiserName());
                    nativeInfo.setDescription(nativeAd.getAdBodyText());
                    nativeInfo.setSocialContext(nativeAd.getAdSocialContext());
                    nativeInfo.setSponsoredTranslation(nativeAd.getSponsoredTranslation());
                    nativeInfo.setAdCallToAction(nativeAd.getAdCallToAction());
                    nativeInfo.setSource(-61);
                    TAdNativeInfo.Image icon = null;
                    if (nativeAd.getAdIcon() != null) {
                        icon = new TAdNativeInfo.Image();
                        icon.setWidth(nativeAd.getAdIcon().getWidth());
                        icon.setHeight(nativeAd.getAdIcon().getHeight());
                    }
                    nativeInfo.setIcon(icon);

                    nativeInfo.setImageList(imageList);
                    nativeInfo.setNativeAdWrapper(new NativeAdWrapper<NativeBannerAd>(nativeAd, baseAdapter) {
                        @Override
                        public void destroy() {
                            getNativeAd().destroy();
                        }

                        @Override
                        public boolean isExpired() {
                            return nativeAd.isAdInvalidated();
                        }

                        @Override
                        public boolean isMaterielValid() {
                            return true;
                        }

                        @Override
                        public boolean isIconValid() {
                            return getNativeAd().getAdIcon() != null;
                        }

                        @Override
                        public boolean isImageValid() {
                            return false;
                        }
                    });
                    nativeInfo.setAdt(adt);
                    nativeInfo.setTtl(ttl);
                    nativeInfo.setAdSource(baseAdapter.getAdSource());
                    nativeInfo.setPriority(baseAdapter.getPriority());
                } catch (Throwable throwable) {
                    nativeInfo = null;
                    throwable.printStackTrace();
                }

            }
        }
        return nativeInfo;
    }

}
