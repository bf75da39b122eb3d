/*
 * Default view binder for native ads: a network-specific subclass overrides only the hooks it
 * needs. Every hook here does nothing or returns null, except getAttributionView, which builds a
 * small "Ad" label. Each get* method forwards to a matching create* method, so a subclass can
 * override just the factory and keep the getter, or replace the getter to reuse a view.
 */
package com.zero.common.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zero.common.bean.NativeVideoParam;
import com.zero.common.bean.TAdNativeInfo;

/**
 * Binds a network's native views; each network overrides what it needs, the rest does nothing.
 */
public class BaseNativeViewHolder {

    public BaseNativeViewHolder() {
    }

    /** A network wrapper around the ad content, or null to use the content as it is. */
    public View getContainer(ViewGroup viewGroup) {
        return null;
    }

    public void addContentView(View view) {
    }

    public View getIconView(Context context) {
        // Forwards to createIconView, which yields null here, so an icon appears only when a
        // subclass overrides one of the two.
        return createIconView(context);
    }

    public View createIconView(Context context) {
        return null;
    }

    public View getMediaView(Context context, TAdNativeInfo nativeInfo, NativeVideoParam param) {
        return createMediaView(context, nativeInfo, param);
    }

    public View createMediaView(Context context, TAdNativeInfo nativeInfo, NativeVideoParam param) {
        return null;
    }

    public View getChoicesView(Context context, TAdNativeInfo nativeInfo) {
        return createChoicesView(context, nativeInfo);
    }

    public View createChoicesView(Context context, TAdNativeInfo nativeInfo) {
        return null;
    }

    /** The "Ad" badge laid over the ad. */
    public View getAttributionView(Context context, TAdNativeInfo nativeInfo) {
        TextView badge = new TextView(context);
        badge.setText("Ad");
        badge.setTextColor(Color.WHITE);
        // ARGB colour with alpha 0x99 (153 of 255, about 60% opaque) black behind the white text,
        // so the badge stays readable over any image.
        badge.setBackgroundColor(0x99000000);
        // Size is in sp, so it follows the user's font scale.
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so the gap beside the text looks narrower on denser
        // screens.
        badge.setPadding(6, 0, 6, 0);
        return badge;
    }

    /**
     * The setters here are no-ops, left for a subclass to map onto the network's own native ad
     * view.
     */
    public void setIconDrawable(Drawable drawable) {
    }

    public void setIconView(View iconView) {
    }

    public void setMediaView(View mediaView) {
    }

    public void setHeadlineView(View headlineView) {
    }

    public void setBodyView(View bodyView) {
    }

    public void setCallToActionView(View callToActionView) {
    }

    public void setNativeAd(TAdNativeInfo nativeInfo) {
    }

    public void destroy() {
    }
}
