/*
 * Loads a splash ad image, shows it in an ImageView and reports ready, show, click and error
 * events to the ad listener reached through the SplashAdController. load(type) fetches the ad
 * item's splash URL with ImageRequest. The callback then either only signals ready, or builds the
 * view, hooks measurement, attach and click listeners, sets the bitmap and calls displayAd.
 * showSplash instead caches an event's two images before signalling ready. destroy releases the
 * measurement session and recycles the shown bitmap.
 */
package mediation.splash;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sydedex.core.utils.ScreenUtil;
import com.zero.ta.common.constant.TaErrorCode;

import java.util.ArrayList;
import java.util.List;

import mediation.data.AdEvent;
import mediation.ad.AdObject;
import mediation.async.BitmapCallback;
import mediation.data.AdData;
import mediation.util.BitmapUtil;
import mediation.util.ImageCache;
import mediation.util.Logs;
import mediation.viewability.AdCacheManager;
import mediation.viewability.MeasureConfig;
import mediation.viewability.MeasureSession;
import mediation.viewability.MeasureSwitch;
import torvora.config.ImageRequest;

public class SplashPresenter {
    /**
     * Source of the ad item, context, request config and ad listener used by every callback here.
     */
    public SplashAdController callback;
    /**
     * Created on the first type-1 load that gets a bitmap and reused by later loads.
     */
    public View splashView;

    public SplashPresenter(SplashAdController controller) {
        callback = controller;
    }

    /**
     * Time in milliseconds of the last accepted click; it starts at 0, so the first click always
     * passes.
     */
    public long lastClickTime;

    /**
     * Marks the main image with type 3, then returns it and the extra image in that order for
     * ImageCache.
     */
    public final List<AdObject> buildViews(AdEvent event) {
        List<AdObject> views = new ArrayList<>();
        event.getMainImage().type = 3;
        views.add(event.getMainImage());
        views.add(event.getExtraImage());
        return views;
    }


    /**
     * Releases the measurement session and, when the view holds a BitmapDrawable, recycles its
     * bitmap before clearing the view; other drawables are only cleared. The bitmap is unusable
     * afterwards.
     */
    public void destroy() {
        if (callback != null && callback.adItem != null) {
            AdCacheManager.getInstance().release(callback.adItem);
        }
        if (splashView != null && splashView instanceof ImageView) {
            if (((ImageView) splashView).getDrawable() != null) {
                if (((ImageView) splashView).getDrawable() instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) ((ImageView) splashView).getDrawable();
                    if (bitmapDrawable != null) {
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        if (bitmap != null) {
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                    }
                    ((ImageView) splashView).setImageDrawable(null);
                } else if (splashView != null) {
                    ((ImageView) splashView).setImageDrawable(null);
                }
            }
        }
        Logs.logger.d("destroy");
    }

    /**
     * The type is also the request code: 3 only reports ready, 1 builds and shows the view, and
     * any other value ignores the bitmap. A missing ad item or empty URL returns with no listener
     * call.
     */
    public void load(final int type) {
        if (callback.getAdItem() == null) {
            return;
        }
        final String url = callback.getAdItem().splashImage();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        new ImageRequest()
                .setRequestCode(type)
                .setListener(new BitmapCallback() {
                    @Override
                    public void onBitmap(int status, AdObject bitmapAd) {
                        if (type == 3) {
                            if (callback.getAdListener() != null) {
                                callback.getAdListener().onAdReady();
                            }

                        } else if (type == 1) {
                            // A missing bitmap ends silently, without displayAd.
                            if (bitmapAd == null) {
                                return;
                            }
                            if (splashView == null) {
                                splashView = new ImageView(callback.getContext());
                            }

                            // When measurement is enabled, onAdShow comes from impressionListener;
                            // otherwise it comes from the attach listener below.
                            boolean enabled = MeasureSwitch.isEnabledByConfig(
                                    callback.adItem, callback.requestConfig
                            );

                            if (callback != null && callback.adItem != null) {
                                if (enabled) {
                                    MeasureConfig config = MeasureConfig.create(callback.adItem, callback.requestConfig);
                                    AdCacheManager.getInstance()
                                            .obtain(callback.adItem, config)
                                            .registerView(splashView, null, impressionListener);
                                }
                            }
                            // Each load adds another such listener; it removes itself on its first
                            // detach.
                            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                @Override
                                public void onViewAttachedToWindow(View v) {
                                    if (callback.getAdListener() != null && !enabled) {
                                        callback.getAdListener().onAdShow();
                                    }
                                }

                                @Override
                                public void onViewDetachedFromWindow(View v) {
                                    if (splashView != null) {
                                        splashView.removeOnAttachStateChangeListener(this);
                                    }

                                }
                            });
                            // Every load installs a new ClickListener, but all of them share
                            // lastClickTime.
                            splashView.setOnClickListener(new ClickListener());

                            if (splashView instanceof ImageView) {
                                ((ImageView) splashView).setScaleType(ImageView.ScaleType.FIT_CENTER);
                                if (bitmapAd.getShowMode() == 1) {
                                    // scale the bitmap relative to the screen width

                                    if (bitmapAd.getDrawable() == null) {
                                        Logs.logger.w("bitmap is null");
                                        return;
                                    }

                                    int screenWidth = ScreenUtil.getWinWidth();

                                    // The drawable must be a BitmapDrawable here, or the cast
                                    // throws.
                                    Bitmap originBitmap = ((BitmapDrawable) bitmapAd.getDrawable()).getBitmap();
                                    if (originBitmap != null) {

                                        // For example, a 1440-pixel-wide bitmap on a
                                        // 720-pixel-wide screen gives a dstScale of 2.0; the float
                                        // casts avoid integer division.
                                        float dstScale = (float) originBitmap.getWidth() / (float) screenWidth;
                                        Bitmap bitmap = BitmapUtil.scale(originBitmap, dstScale);
                                        if (bitmap != null) {
                                            ((ImageView) splashView).setImageBitmap(bitmap);
                                        }
                                    }
                                } else {
                                    // Other show modes let the bitmap ad draw itself into the
                                    // view.
                                    bitmapAd.showIn((ImageView) splashView);
                                }
                            }
                            // Reached even when scaling returned null, in which case the view
                            // shows no new image.
                            callback.displayAd();
                        }

                    }

                    @Override
                    public void onError(TaErrorCode error) {
                        // Errors are logged and forwarded whatever the type.
                        Logs.logger.e(error.getErrorMessage());
                        if (callback.getAdListener() != null) {
                            callback.getAdListener().onError(error);
                        }
                    }
                })
                .setUrl(url)
                .start();

    }

    /**
     * Null until a type-1 load receives a bitmap.
     */
    public View getSplashView() {
        return splashView;
    }


    /**
     * Passed to registerView in load, so it only fires when measurement was enabled.
     */
    public MeasureSession.ImpressionListener impressionListener = new MeasureSession.ImpressionListener<AdData>() {
        @Override
        public void onImpression(AdData output) {
            Logs.logger.d("view has impression");
            if (callback.getAdListener() != null) {
                callback.getAdListener().onAdShow();
            }
        }
    };

    public class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            throttleClick(v);
        }
    }

    /**
     * Clicks at 10000 and 11500 ms keep only the first; one at 12100 is 2100 ms later and passes.
     * A gap of exactly 2000 is still ignored. Anything thrown, including by the listener, is
     * printed and never reaches the click dispatch.
     */
    public final void throttleClick(View v) {
        try {
            long temp = System.currentTimeMillis();
            // ignore repeated clicks within two seconds
            if (temp - lastClickTime > 2000) {
                if (callback.getAdListener() != null) {
                    callback.getAdListener().onAdClicked();
                }
                lastClickTime = temp;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 先缓存资源, 再回调加载成功
     */
    public void showSplash(AdEvent event) {
        // A null event produces no listener callback.
        if (event == null) {
            return;
        }
        Logs.logger.d("自有 splash 加载成功");
        // onAdReady fires only after both images are cached; a cache failure is passed on as an
        // error.
        ImageCache.cacheAdResources(buildViews(event), new ImageCache.ImageCallback() {
            @Override
            public void onSuccess() {
                Logs.logger.d("自有 splash 图片缓存完成");
                if (callback.getAdListener() != null) {
                    callback.getAdListener().onAdReady();
                }
            }

            @Override
            public void onFailure(TaErrorCode errorCode) {
                if (callback.getAdListener() != null) {
                    callback.getAdListener().onError(errorCode);
                }
            }
        }, true);


    }
}
