/*
 * Wraps Glide loading behind static helpers that choose the crop, placeholder and disk-cache
 * settings for each use. Most helpers pass a String URL through buildGlideUrl, which turns an
 * empty string into null, and then load it into an ImageView. Other overloads pass any model
 * straight to Glide, for example to load into a custom Target or with a listener. The two asBitmap
 * helpers decode to a Bitmap and either hand it to GlideLoadBitmapCallback or resize the ImageView
 * to the bitmap's aspect ratio at full screen width.
 */
package com.solritec.common.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solritec.common.client.R;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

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
        // url is cast to String, so this overload takes only a String or null; both source and
        // transformed images are cached on disk (ALL).
        Glide.with(context)
                .load(buildGlideUrl((String) url))
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * No RequestOptions are applied, so Glide's own scaling and cache defaults apply here.
     */
    public static void LoadImageFitxy(Context mContext, Object url, ImageView imageView) {
        Glide.with(mContext)
                .load(buildGlideUrl((String) url))
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param options
     */
    @SuppressWarnings("unchecked")
    public static void LoadImage(Context context, Object url, ImageView imageView, RequestOptions options) {
        Glide.with(context)
                .load(buildGlideUrl((String) url))
                .apply(options)
                .into(imageView);
    }

    @SuppressWarnings("unchecked")
    public static void LoadImageWithPlaceHolder(Context context, Object url, ImageView imageView, int resId) {
        // resId is shown while the request runs, and the result is center-cropped like the default
        // LoadImage.
        Glide.with(context)
                .load(buildGlideUrl((String) url))
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(resId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    @SuppressWarnings("unchecked")
    public static void LoadImageNoCache(Context context, Object url, ImageView imageView) {
        // DiskCacheStrategy.NONE keeps nothing on disk, so each load goes back to the source
        // unless the image is still in memory.
        Glide.with(context)
                .load(buildGlideUrl((String) url))
                .apply(new RequestOptions().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }

    @SuppressWarnings("unchecked")
    public static void LoadImageNoReferer(Context context, Object url, ImageView imageView) {
        // The model is passed through untouched, without buildGlideUrl or a String cast, so any
        // type Glide accepts works here.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * 加载图片到指定目标
     *
     * @param context
     * @param object
     * @param target
     */
    @SuppressWarnings("unchecked")
    public static void LoadImage(Context context, Object object, Target target) {
        Glide.with(context)
                .load(object)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(target);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param object
     * @param imageView
     */
    public static void LoadImage(Context context, Object object, ImageView imageView, RequestListener listener) {
        Glide.with(context)
                .load(object)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(listener)
                .into(imageView);
    }

    /**
     * Maps null and "" to null and returns any other string unchanged, so Glide receives null for
     * a missing URL.
     */
    public static Object buildGlideUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            return url;
        }
    }

    public static void LoadImage(Fragment fragment, Object object, ImageView imageView, RequestOptions options) {
        // Binding the request to the Fragment ties the load to that fragment's lifecycle rather
        // than to a Context.
        Glide.with(fragment)
                .load(object)
                .apply(options)
                .into(imageView);
    }

    public interface GlideLoadBitmapCallback {
        void getBitmapCallback(Bitmap bitmap);
    }

    public static void getBitmap(Context mContext, String url, GlideLoadBitmapCallback callback) {
        Glide.with(mContext)
                .asBitmap()
                .load(buildGlideUrl(url))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The callback fires only when a bitmap is ready; a failed load never
                        // calls it, because the target does not override the failure callback.
                        callback.getBitmapCallback(resource);
                    }
                })
        ;
    }

    public static void setImageViewWH(final Context mContext, String url, final ImageView imageView) {
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.icon_bg_logo_recom)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        // The ratio is height over width, e.g. a 400×300 bitmap gives 0.75, so on
                        // a 1080 px wide screen the view becomes 1080×810.
                        float scale = resource.getHeight() / (float) width;
                        // New RelativeLayout.LayoutParams replace the existing ones, so the
                        // ImageView's parent is expected to be a RelativeLayout; FIT_XY then fills
                        // that exact box.
                        imageView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(mContext), (int) (DensityUtils.getScreenWidth(mContext) * scale)));
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setImageBitmap(resource);
                    }
                })
        ;
    }

}
