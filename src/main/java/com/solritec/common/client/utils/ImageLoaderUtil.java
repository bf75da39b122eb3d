package com.solritec.common.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.b;
import com.bumptech.glide.load.engine.j;
import com.solritec.common.client.R;

import mediation.b0.h;
import mediation.b0.i;
import mediation.c0.n;
import mediation.d0.f;

/**
 * Description: glide辅助加载类
 */
public class ImageLoaderUtil {

    /**
     * 加载图片(默认状态)
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void LoadImage(Context context, Object url, ImageView imageView) {
        // url must be a String or null, since the cast rejects any other type. buildGlideUrl turns
        // empty strings into null.
        b.E(context)
                .h(buildGlideUrl((String) url))
                .k(new i().m().s(j.a_4))
                .l1(imageView);
    }

    public static void LoadImageFitxy(Context mContext, Object url, ImageView imageView) {
        b.E(mContext)
                .h(buildGlideUrl((String) url))
                .l1(imageView);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param options
     */
    @SuppressWarnings("unchecked")
    public static void LoadImage(Context context, Object url, ImageView imageView, i options) {
        b.E(context)
                .h(buildGlideUrl((String) url))
                .k(options)
                .l1(imageView);
    }

    @SuppressWarnings("unchecked")
    public static void LoadImageWithPlaceHolder(Context context, Object url, ImageView imageView, int resId) {
        b.E(context)
                .h(buildGlideUrl((String) url))
                .k(new i()
                        .m()
                        .x0(resId)
                        .s(j.a_4))
                .l1(imageView);
    }

    @SuppressWarnings("unchecked")
    public static void LoadImageNoCache(Context context, Object url, ImageView imageView) {
        b.E(context)
                .h(buildGlideUrl((String) url))
                .k(new i().m()
                        .s(j.b))
                .l1(imageView);
    }

    /**
     * The url is passed on unchanged, so any type the loader accepts works here, and an empty
     * string is not turned into null.
     */
    @SuppressWarnings("unchecked")
    public static void LoadImageNoReferer(Context context, Object url, ImageView imageView) {
        b.E(context)
                .h(url)
                .k(new i().m().s(j.a_4))
                .l1(imageView);
    }

    /**
     * 加载图片到指定目标
     *
     * @param context
     * @param object
     * @param target
     */
    @SuppressWarnings("unchecked")
    public static void LoadImage(Context context, Object object, mediation.c0.j target) {
        b.E(context)
                .h(object)
                .k(new i().s(j.a_4))
                .i1(target);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void LoadImage(Context context, Object object, ImageView imageView, h listener) {
        b.E(context)
                .h(object)
                .k(new i().s(j.a_4))
                .n1(listener)
                .l1(imageView);
    }

    /**
     * Maps null or "" to null and returns every other string unchanged.
     */
    public static Object buildGlideUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            return url;
        }
    }

    public static void LoadImage(Fragment fragment, Object object, ImageView imageView, i options) {
        b.G(fragment)
                .h(object)
                .k(options)
                .l1(imageView);
    }

    public interface GlideLoadBitmapCallback {
        void getBitmapCallback(Bitmap bitmap);
    }

    /**
     * callback is called from onResourceReady only. Nothing here reports a failed load.
     */
    public static void getBitmap(Context mContext, String url, GlideLoadBitmapCallback callback) {
        b.E(mContext)
                .m()
                .h(buildGlideUrl(url))
                .k(new i()
                        .s(j.a_4))
                .i1(new n<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable f<? super Bitmap> transition) {
                        callback.getBitmapCallback(resource);
                    }
                })
        ;
    }

    /**
     * Sizes the view to the full screen width and keeps the bitmap's aspect ratio. For example, a
     * 400x300 bitmap on a 1080-pixel-wide screen gives a scale of 0.75 and a height of 810.
     */
    public static void setImageViewWH(final Context mContext, String url, final ImageView imageView) {
        b.E(mContext)
                .m()
                .j(url)
                .k(new i()
                        .m()
                        .x0(R.mipmap.icon_bg_logo_recom)
                        .s(j.a_4))
                .i1(new n<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable f<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        float scale = resource.getHeight() / (float) width;
                        // The parent must be a RelativeLayout, since RelativeLayout.LayoutParams
                        // are set here. The int cast truncates the height.
                        imageView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(mContext), (int) (DensityUtils.getScreenWidth(mContext) * scale)));
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setImageBitmap(resource);
                    }
                })
        ;
    }

}
