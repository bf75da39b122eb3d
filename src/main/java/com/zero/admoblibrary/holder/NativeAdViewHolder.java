/*
 * Adapts the shared native view holder to Google's UnifiedNativeAdView. getContainer inflates the
 * ad view once and reuses it. The setter methods then register the caller's views as headline,
 * body, icon, call-to-action and media assets on it, and setNativeAd binds the UnifiedNativeAd.
 * All of these do nothing unless getContainer has run first and destroy has not. destroy strips
 * the child views and releases the ad view.
 */
package com.zero.admoblibrary.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zero.common.R;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.bean.AdSourceConfig;
import com.zero.common.bean.NativeVideoParam;
import com.zero.common.bean.TAdNativeInfo;

import java.util.List;

public class NativeAdViewHolder extends BaseNativeViewHolder {
    public UnifiedNativeAdView adView;
    @Override
    public View getContainer(ViewGroup container) {
        if(adView == null){
            // Inflated with the application context and not attached to the container, so the
            // caller adds it. Later calls return this same view even when a different container is
            // passed.
            adView = (UnifiedNativeAdView) LayoutInflater.from(container.getContext().getApplicationContext()).inflate(R.layout.google_native_app_unified_ad_view,container,false);
        }
        return adView;
    }

    @Override
    public void destroy() {
        super.destroy();
        if(adView != null){
            adView.removeAllViews();
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void setMediaView(View mediaView) {
        if(adView != null){
            // A MediaView is registered as the media asset. Any other view, such as the ImageView
            // that createMediaView can return, is registered as the image asset.
            if(mediaView instanceof MediaView){
                adView.setMediaView((MediaView) mediaView);
            }else {
                adView.setImageView(mediaView);
            }
        }

    }

    @Override
    public void setHeadlineView(View headlineView) {
        if(adView != null) {
            adView.setHeadlineView(headlineView);
        }
    }

    @Override
    public void setCallToActionView(View callToActionView) {
        if(adView != null) {
            adView.setCallToActionView(callToActionView);
        }
    }

    @Override
    public void setBodyView(View bodyView) {
        if(adView != null) {
            adView.setBodyView(bodyView);
        }
    }

    @Override
    public void setIconView(View iconView) {
        if(adView != null){
            adView.setIconView(iconView);
        }
    }

    @Override
    public void addContentView(View contentView) {

        if(adView != null){
            adView.addView(contentView);
        }
    }

    @Override
    public View createMediaView(Context context, TAdNativeInfo adIfo, NativeVideoParam nativeVideoParam) {
        // With the MediaView flag off, an ImageView is used only when the first image has a
        // drawable or a non-empty URL. For example, an image list whose first entry has only an
        // aspect ratio (a video slot) still falls through to a MediaView.
        if(!AdSourceConfig.isUseMediaView){
            List<TAdNativeInfo.Image> images = adIfo.getImageList();
            boolean isValid = images != null && !images.isEmpty() && (images.get(0).getDrawable() != null || !TextUtils.isEmpty(images.get(0).getUrl()));
            if(isValid){
                return new ImageView(context);
            }
        }
        return new MediaView(context);
    }

    @Override
    public void setNativeAd(TAdNativeInfo adIfo) {
        Object nativeAd = adIfo.getNativeAdWrapper().getNativeAd();
        // Native objects of any other type are ignored, so the ad view stays unbound.
        if(adView != null && nativeAd instanceof UnifiedNativeAd){
            adView.setNativeAd((UnifiedNativeAd)nativeAd);
        }
    }

}
