/*
 * Pairs a network's native ad object with the BaseNative adapter that loaded it, so that click
 * binding on views goes back through that adapter. Subclasses report whether the creative, icon
 * and image are usable and how to free the ad. Expiry stays off unless a subclass overrides it.
 */
package com.zero.common.bean;

import android.view.View;
import android.view.ViewGroup;

import com.zero.common.base.BaseNative;

import java.util.List;

/**
 * Holds a network's native ad and the adapter that loaded it.
 */
public abstract class NativeAdWrapper<T> {
    private final T nativeAd;
    private final BaseNative adImpl;

    public NativeAdWrapper(T nativeAd, BaseNative adImpl) {
        this.nativeAd = nativeAd;
        this.adImpl = adImpl;
    }

    public T getNativeAd() {
        return nativeAd;
    }

    public BaseNative getAdImpl() {
        return adImpl;
    }

    public abstract void destroy();

    public abstract boolean isMaterielValid();

    public abstract boolean isIconValid();

    public abstract boolean isImageValid();

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isExpired() {
        return false;
    }

    public void registerViewForInteraction(ViewGroup root, List<View> views, TAdNativeInfo info) {
        // With a null adapter, registering and unregistering do nothing.
        if (adImpl != null) {
            adImpl.registerViewForInteraction(root, views, info);
        }
    }

    public void unregisterView(TAdNativeInfo info) {
        if (adImpl != null) {
            adImpl.unregisterView(info);
        }
    }
}
