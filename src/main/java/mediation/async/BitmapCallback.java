/*
 * Turns downloaded image bytes into an AdObject and hands it to the subclass's onBitmap, or
 * reports error 9013 through onError when nothing usable comes out. The image header is read
 * first. Non-GIF data, and any data while GIF support is off, is decoded into a bitmap wrapped in
 * a drawable (type 1). GIF data with support on keeps its raw bytes and gets type 2 with no
 * drawable. Delivery follows the mainHandler inherited from ResultCallback: the result is posted
 * to that looper when it exists, otherwise the callback is called on the decoding thread.
 */
package mediation.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.sydedex.core.CoreUtil;
import com.zero.ta.common.constant.TaErrorCode;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.nio.ByteBuffer;

import mediation.ad.AdObject;
import mediation.constants.InterstitialActions;
import mediation.util.Logs;

public abstract class BitmapCallback extends ResultCallback {

    public abstract void onBitmap(int statusCode, AdObject image);

    public final void decodeAndDeliver(final int requestCode, final int statusCode, final byte[] bytes, final String url) {
        Drawable drawable;
        // Request code 3 delivers a null image without reading the bytes at all.
        if (requestCode == 3) {
            if (mainHandler != null) {
                mainHandler.post(() -> deliverEmpty(statusCode));
            } else {
                onBitmap(statusCode, null);
            }

            return;
        }
        // The type stays -1 when decoding fails or throws, which later selects the error path; for
        // example, null bytes make ByteBuffer.wrap throw, and the catch leaves -1 in place.
        int aType = -1;
        try {
            ImageHeaderParser.ImageType imageType = new DefaultImageHeaderParser().getType(ByteBuffer.wrap(bytes));
            if (imageType != ImageHeaderParser.ImageType.GIF || !InterstitialActions.gifSupported) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                drawable = new BitmapDrawable(CoreUtil.getContext().getResources(), bitmap);
                // decodeByteArray returns null for bytes it cannot decode; the drawable is still
                // built, but type -1 then routes delivery to onError.
                aType = bitmap != null ? 1 : -1;
            } else {
                if (imageType == ImageHeaderParser.ImageType.GIF) {
                    aType = 2;
                    Logs.logger.d("Current image type is "+"gif");
                }

                drawable = null;
            }
        } catch (Throwable error) {
            Logs.logger.e(Log.getStackTraceString(error));
            drawable = null;
        }

        // The posted lambda can only capture effectively final values, hence these copies.
        final int finalAType = aType;
        final Drawable finalDrawable = drawable;

        if (mainHandler != null) {
            mainHandler.post(() -> deliverDecoded(finalAType, statusCode, finalDrawable, bytes, url));
        } else {
            if (finalAType == -1) {
                onError(new TaErrorCode(9013, "parse bitmap error."));
            } else {
                onBitmap(statusCode, new AdObject(finalAType, drawable, finalAType == 2 ? bytes : null, url));
            }
        }
    }

    private void deliverEmpty(int statusCode) {
        onBitmap(statusCode, null);
    }

    private void deliverDecoded(int type, int statusCode, Drawable drawable, byte[] bytes, String url) {
        if (type == -1) {
            onError(new TaErrorCode(9013, "parse bitmap error."));
        } else {
            onBitmap(statusCode, new AdObject(type, drawable, type == 2 ? bytes : null, url));
        }
    }

}
