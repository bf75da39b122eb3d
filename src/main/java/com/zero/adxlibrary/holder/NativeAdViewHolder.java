package com.zero.adxlibrary.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.bean.NativeVideoParam;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.ta.api.view.MediaViewHost;

import mediation.util.ImageCache;

/**
 * Own-ad (ADX) native views: an ImageView icon and a MediaViewHost the ad's media is put in when
 * the ad is registered.
 */
public class NativeAdViewHolder extends BaseNativeViewHolder {
    public View iconView;

    @Override
    public View createIconView(Context context) {
        return new ImageView(context);
    }

    @Override
    public View createMediaView(Context context, TAdNativeInfo nativeInfo, NativeVideoParam param) {
        return new MediaViewHost(context);
    }

    @Override
    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    /**
     * Own ads carry only the icon's url; it is fetched (disk cached) into the icon view.
     */
    @Override
    public void setNativeAd(TAdNativeInfo nativeInfo) {
        if (iconView instanceof ImageView && nativeInfo != null && nativeInfo.getIcon() != null
                && !TextUtils.isEmpty(nativeInfo.getIcon().getUrl())) {
            ImageCache.loadImageInto(nativeInfo.getIcon().getUrl(), (ImageView) iconView);
        }
    }

    @Override
    public void destroy() {
        iconView = null;
    }
}
