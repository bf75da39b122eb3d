/*
 * Static helpers shared by the AdMob adapters: they build AdRequests that carry registered test
 * devices and convert a loaded UnifiedNativeAd into the common TAdNativeInfo model. deviceIds is
 * process-wide state filled by addTestDevices and read by every getAdRequest call, so devices must
 * be added before the requests they should affect. getTAdNativeInfo copies text, the icon and one
 * image or video slot, and wraps the ad so the shared layer can validate and destroy it.
 */
package com.zero.admoblibrary.util;

import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zero.common.base.BaseNative;
import com.zero.common.bean.NativeAdWrapper;
import com.zero.common.bean.TAdNativeInfo;

import java.util.ArrayList;
import java.util.List;

public class PlatformUtil {
    /**
     * Appended to on each addTestDevices call with no duplicate check, so an id added twice is
     * passed to the builder twice.
     */
    public static List<String> deviceIds = new ArrayList<>();
    public static void addTestDevices(String devicesId){
        deviceIds.add(devicesId);
    }

    public static Handler handler;

    public static AdRequest getAdRequest(){
        AdRequest.Builder builder = new AdRequest.Builder();

        if(deviceIds.size() > 0){
            for (String deviceId:deviceIds){
                builder.addTestDevice(deviceId);
            }
        }
        return builder.build();
    }

    /**
     * Returns null for a null input, for any object that is not a UnifiedNativeAd, or when any
     * step throws. adt and ttl are copied through unchanged.
     */
    public static TAdNativeInfo getTAdNativeInfo(Object unifiedNativeObject, int adt, int ttl, BaseNative baseNative){
        if(unifiedNativeObject == null){
            return null;
        }else {
            List<TAdNativeInfo.Image> images = new ArrayList<>();
            if(unifiedNativeObject instanceof UnifiedNativeAd){
                try{
                    TAdNativeInfo adInfo = new TAdNativeInfo();
                    UnifiedNativeAd nativeAd = (UnifiedNativeAd) unifiedNativeObject;
                    adInfo.setNativeAdWrapper(new NativeAdWrapper<UnifiedNativeAd>(nativeAd,baseNative) {
                        @Override
                        public void destroy() {
                            // Destroying the wrapper destroys the underlying Google ad itself.
                            getNativeAd().destroy();
                        }

                        @Override
                        public boolean isMaterielValid() {
                            return  true;
                        }

                        @Override
                        public boolean isIconValid() {
                            return getNativeAd().getIcon() != null && getNativeAd().getIcon().getDrawable() != null;
                        }

                        @Override
                        public boolean isImageValid() {
                            // Reads the image list set further down, so it is true once a video
                            // slot or a first-image slot was added, even if that entry has neither
                            // drawable nor URL.
                            return adInfo.getImageList().size() > 0;
                        }
                    });

                    if(nativeAd.getHeadline() != null){
                        adInfo.setTitle(nativeAd.getHeadline());
                    }
                    if(nativeAd.getBody() != null){
                        adInfo.setDescription(nativeAd.getBody());
                    }
                    if(nativeAd.getCallToAction() != null){
                        adInfo.setAdCallToAction(nativeAd.getCallToAction());
                    }
                    if(nativeAd.getStarRating() != null){
                        // The Double rating becomes text by string concatenation; for example, 4.5
                        // becomes "4.5".
                        adInfo.setRating(nativeAd.getStarRating()+"");
                    }

                    TAdNativeInfo.Image logo = null;
                    // The drawable is preferred and the URL is used only without one. An exception
                    // while reading the URI is caught below and makes the whole conversion return
                    // null.
                    if(nativeAd.getIcon() != null){
                        logo = new TAdNativeInfo.Image();
                        if(nativeAd.getIcon().getDrawable() != null){
                            logo.setDrawable(nativeAd.getIcon().getDrawable());
                        }else {
                            logo.setUrl(nativeAd.getIcon().getUri().toString());
                        }
                    }
                    // The icon stays null when the ad has no icon.
                    adInfo.setIcon(logo);

                    VideoController videoController = nativeAd.getVideoController();
                    // Video content takes precedence over images, and its entry carries only the
                    // aspect ratio. Otherwise only the first image is copied, with whichever of
                    // drawable and URL are present.
                    if(videoController != null && videoController.hasVideoContent()){
                        TAdNativeInfo.Image image = new TAdNativeInfo.Image();
                        image.setRatio(videoController.getAspectRatio());
                        images.add(image);
                    }else if(nativeAd.getImages() != null && !nativeAd.getImages().isEmpty()){
                        TAdNativeInfo.Image image = new TAdNativeInfo.Image();
                        if(nativeAd.getImages().get(0) != null){
                            image.setDrawable(nativeAd.getImages().get(0).getDrawable());
                        }
                        if(nativeAd.getImages().get(0) != null && nativeAd.getImages().get(0).getUri() != null){
                            image.setUrl(nativeAd.getImages().get(0).getUri().toString());
                        }
                        images.add(image);
                    }
                    adInfo.setImageList(images);
                    adInfo.setSource(-62);
                    adInfo.setAdt(adt);
                    adInfo.setTtl(ttl);
                    adInfo.setAdSource(baseNative.getAdSource());
                    adInfo.setPriority(baseNative.getPriority());
                    return adInfo;
                }catch (Throwable e){
                    e.printStackTrace();
                    return null;
                }
            }
        }
         return null;
    }

}
