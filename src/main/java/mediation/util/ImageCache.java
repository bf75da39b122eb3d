/*
 * Starts image requests and turns their callbacks into success or failure for single images, for
 * lists of URLs, and for ad objects. Batch methods count outstanding requests in an AtomicInteger,
 * because callbacks can finish in any order. For each ad, a successful load can update the ad's
 * type and mark it cached. Depending on the ad's cache type, it can also replace the URL with a
 * local path or attach a decoded drawable.
 */
package mediation.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sydedex.core.CoreUtil;
import com.zero.ta.common.constant.TaErrorCode;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import mediation.async.BitmapCallback;
import mediation.ad.AdObject;
import torvora.config.ImageRequest;

public class ImageCache {

    /**
     * The callback must be non-null, because both paths call it without a check.
     */
    public static void loadImage(@NonNull final String url, @NonNull final int requestCode, final ImageCallback callback) {
        new ImageRequest().setRequestCode(requestCode).setListener(new BitmapCallback() {
            @Override
            public void onBitmap(int statusCode, AdObject adObject) {
                Logs.logger.d("image cache success:" + url);
                callback.onSuccess();
            }

            @Override
            public void onError(TaErrorCode errorCode) {
                Logs.logger.e("image load fail,error code:" + errorCode.getErrorCode() + ",error message:" + errorCode.getErrorMessage());
                callback.onFailure(errorCode);
            }
        }).setUrl(url).start();
    }

    public static void loadImageInto(@NonNull final String url, @NonNull final ImageView imageView) {
        new ImageRequest().setListener(new BitmapCallback() {
            @Override
            public void onError(TaErrorCode errorCode) {
                Logs.logger.e("image load fail,code:" + errorCode.getErrorCode() + ",message:" + errorCode.getErrorMessage());
            }

            @Override
            public void onBitmap(int statusCode, AdObject adObject) {
                Logs.logger.d("image cache success " + url);
                if (adObject == null) {
                    return;
                }
                // Loading is left to the returned object; a null object is only logged.
                adObject.loadInto(imageView);
            }
        }).setUrl(url).start();
    }

    /**
     * Success is reported once, when the last URL finishes and none has failed. Empty URLs count
     * as already finished. An empty list starts no request and calls neither callback.
     */
    public static void cacheImageUrls(@NonNull List<String> list, @NonNull final ImageCallback cacheCallback) {
        final AtomicInteger count = new AtomicInteger(list.size());
        final AtomicBoolean hasError = new AtomicBoolean(false);
        for (final String url : list) {
            if (TextUtils.isEmpty(url)) {
                if (count.decrementAndGet() == 0 && !hasError.get()) {
                    cacheCallback.onSuccess();
                }
                continue;
            }
            Logs.logger.d("request url:" + url);
            new ImageRequest().setRequestCode(3).setListener(new BitmapCallback() {
                @Override
                public void onBitmap(int statusCode, AdObject adObject) {
                    Logs.logger.d("image cache success");
                    if (count.decrementAndGet() == 0 && !hasError.get()) {
                        cacheCallback.onSuccess();
                    }

                }

                @Override
                public void onError(TaErrorCode errorCode) {
                    Logs.logger.e("image cache fail,code:" + errorCode.getErrorCode() + ",message:" + errorCode.getErrorMessage());
                    // getAndSet lets only the first failure report onFailure. After any failure,
                    // hasError stays set, so success is never reported.
                    boolean errored = hasError.getAndSet(true);
                    count.decrementAndGet();
                    if (!errored) {
                        cacheCallback.onFailure(errorCode);
                    }
                }
            }).setUrl(url).start();
        }
    }

    /**
     * With queue false, each failure reports onFailure and success needs every ad to succeed. With
     * queue true, failures count as finished and the batch always ends with onSuccess. An empty
     * list calls neither callback.
     */
    public static void cacheAdResources(@NonNull final List<AdObject> adObjects, final ImageCallback cacheCallback, boolean queue) {

        final AtomicInteger count = new AtomicInteger(adObjects.size());

        if (!queue) {
            // An array so the anonymous callbacks can change a flag captured from this method. The
            // loop sees it only if a failure arrives before the next ad starts.
            final boolean[] errorFlag = {false};
            for (final AdObject adObject : adObjects) {

                if (errorFlag[0]) {//其中一个失败 后面全部不缓存了
                    return;
                }
                cacheAdResource(adObject, new ImageCallback() {
                    @Override
                    public void onSuccess() {
                        if (count.decrementAndGet() == 0) {
                            if (cacheCallback != null) {
                                cacheCallback.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailure(TaErrorCode errorCode) {
                        // The count is not decremented on failure, so success cannot be reported
                        // for this batch afterwards.
                        errorFlag[0] = true;
                        if (cacheCallback != null) {
                            cacheCallback.onFailure(errorCode);
                        }
                    }
                });
            }
        } else {//所有都执行到底,不管是否失败
            for (final AdObject adObject : adObjects) {
                cacheAdResource(adObject, new ImageCallback() {
                    @Override
                    public void onSuccess() {
                        if (count.decrementAndGet() == 0) {
                            if (cacheCallback != null) {
                                cacheCallback.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onFailure(TaErrorCode errorCode) {
                        if (count.decrementAndGet() == 0) {
                            if (cacheCallback != null) {
                                cacheCallback.onSuccess();
                            }
                        }
                    }
                });
            }
        }
    }

    public static void cacheAdResource(@NonNull final AdObject adObject, final ImageCallback cacheCallback) {

        final String url = adObject.getImageUrl();
        Logs.logger.d("开始缓存图片，request url:" + url);
        // The ad's cacheType becomes the request code and also selects the processing in onBitmap.
        new ImageRequest().setRequestCode(adObject.cacheType).setListener(new BitmapCallback() {
            @Override
            public void onError(TaErrorCode errorCode) {
                Logs.logger.e("图片缓存失败，url:" + adObject.getImageUrl() + ", code:" + errorCode.getErrorCode() + ",message:" + errorCode.getErrorMessage());
                if (cacheCallback != null) {
                    // Keeps the original error code and adds the URL to the message.
                    cacheCallback.onFailure(new TaErrorCode(errorCode.getErrorCode(), "cache image fail, url:" + adObject.getImageUrl() + ", " + errorCode.getErrorMessage()));
                }
            }

            @Override
            public void onBitmap(int statusCode, AdObject result) {
                Logs.logger.d("图片缓存成功，image cache success");
                // With cacheType 2, the ad takes the result's type unless the ad's own type is 3.
                if (adObject.cacheType == 2 && result != null && adObject.getType() != 3) {
                    adObject.setType(result.getType());
                }
                adObject.setCached(true);

                if (adObject.cacheType == 1) {
                    // With cacheType 1 and no result, this returns before the callback, so the
                    // caller hears neither success nor failure.
                    if (result == null) {
                        return;
                    }
                    if (result.getType() == 1) {
                        adObject.setUrl(result.getLocalPath());
                    } else if (result.getType() == 2) {

                        try {
                            // Null bytes become length 0. Any decode error is only logged, and
                            // success is still reported below.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(result.getGifBytes(), 0, result.getGifBytes() == null ? 0 : result.getGifBytes().length);
                            BitmapDrawable drawable = new BitmapDrawable(CoreUtil.getContext().getResources(), bitmap);
                            adObject.setDrawable(drawable);
                        } catch (Throwable e) {
                            Logs.logger.e(Log.getStackTraceString(e));
                        }
                    }
                }
                if (cacheCallback != null) {
                    cacheCallback.onSuccess();
                }
            }
        }).setUrl(url).start();

    }

    public interface ImageCallback {
        void onSuccess();

        void onFailure(TaErrorCode error);
    }

}
