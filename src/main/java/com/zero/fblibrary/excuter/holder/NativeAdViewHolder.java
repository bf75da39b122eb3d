/*
 * Gives the mediation layer the views it needs to build an Audience Network native ad.
 * getContainer inflates the NativeAdLayout root, and the other methods make the icon, media and
 * options views and place content inside that root. Because addContentView and createChoicesView
 * read the nativeAdLayout field, getContainer has to run before them. destroy releases the media
 * view and empties the layout.
 */
package com.zero.fblibrary.excuter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.bean.NativeVideoParam;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.fblibrary.R;

public class NativeAdViewHolder extends BaseNativeViewHolder {

    /**
     * Set only by getContainer and cleared by destroy. While it is null, addContentView does
     * nothing and the options view is built without a layout.
     */
    public NativeAdLayout nativeAdLayout;
    public MediaView mediaView;

    /**
     * Left empty because the icon view created below is an AdIconView, not a drawable target.
     */
    @Override
    public void setIconDrawable(Drawable drawable) {
    }

    @Override
    public View createIconView(Context context) {
        return new AdIconView(context);
    }

    @Override
    public View createMediaView(Context context, TAdNativeInfo nativeInfo, NativeVideoParam param) {

        // Kept in a field so that destroy can release it later.
        mediaView = new MediaView(context);
        return mediaView;
    }

    @Override
    public void addContentView(View view) {
        // If getContainer has not run yet, or destroy has already run, the view is dropped without
        // any error.
        if (nativeAdLayout != null) {
            nativeAdLayout.addView(view);
        }
    }

    @Override
    public View createChoicesView(Context context, TAdNativeInfo nativeInfo) {
        LinearLayout linearLayout = new LinearLayout(context);
        // The cast requires the wrapper to hold a NativeAdBase, which is true for both the
        // NativeAd and NativeBannerAd wrappers built in PltatformUtil.
        NativeAdBase nativeAd = (NativeAdBase) nativeInfo.getNativeAdWrapper().getNativeAd();
        // Index 0 places the options view first inside the new LinearLayout.
        linearLayout.addView(new AdOptionsView(context, nativeAd, nativeAdLayout), 0);
        return linearLayout;
    }

    @Override
    public void destroy() {
        // The base class cleans up first; then the media view is destroyed and the layout is
        // emptied and released.
        super.destroy();
        if (mediaView != null) {
            mediaView.destroy();
            mediaView = null;
        }
        if (nativeAdLayout != null) {
            nativeAdLayout.removeAllViews();
            nativeAdLayout = null;
        }
    }

    @Override
    public View getContainer(ViewGroup viewGroup) {
        // Inflates with the application context and attachToRoot set to false, so the caller must
        // add the returned layout to the parent itself.
        nativeAdLayout = (NativeAdLayout) LayoutInflater.from(viewGroup.getContext().getApplicationContext()).inflate(R.layout.fb_native_ad_view, viewGroup, false);
        return nativeAdLayout;
    }
}
