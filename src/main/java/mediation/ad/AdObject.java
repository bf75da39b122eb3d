/*
 * Mutable holder that loaders fill and views read; its fields are public and also reachable
 * through getters, some of them aliases of one field. Views draw it with bindImage, or with
 * loadImage, which falls back to the image cache when only a cached URL exists. showIn, bindTo and
 * loadInto all call bindImage.
 */
package mediation.ad;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * One image/media part of an own ad: its URL, size and media type as the server gave them, and
 * once cached, the decoded drawable (type 1 bitmap, 2 GIF, whose bytes are kept too).
 */
public class AdObject {
    public int type;
    public int cacheType;
    public int width;
    public int height;
    public String url;
    public String vast;
    public int mediaType;
    public Drawable drawable;
    public byte[] gifBytes;
    /**
     * Set through setCached; together with a non-empty url it enables loadImage's cache fallback.
     */
    public boolean cached;
    public String localPath;
    public String fillTrack;

    public AdObject() {
    }

    /**
     * localPath starts out equal to url until setLocalPath changes it. Width, height and mediaType
     * stay 0.
     */
    public AdObject(int type, Drawable drawable, byte[] gifBytes, String url) {
        this.type = type;
        this.drawable = drawable;
        this.gifBytes = gifBytes;
        this.url = url;
        this.localPath = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * getImageType and getShowMode are aliases of type, so setting type changes both.
     */
    public int getImageType() {
        return type;
    }

    public int getShowMode() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVast() {
        return vast;
    }

    public void setVast(String vast) {
        this.vast = vast;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Alias of mediaType.
     */
    public int getMime() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public byte[] getGifBytes() {
        return gifBytes;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFillTrack() {
        return fillTrack;
    }

    public void setFillTrack(String fillTrack) {
        this.fillTrack = fillTrack;
    }

    /**
     * Empty means not decoded: a cached URL without a drawable still counts as empty, even though
     * loadImage can show it.
     */
    public boolean isEmpty() {
        return drawable == null;
    }

    /**
     * Puts the decoded drawable into the view; false when nothing is decoded yet.
     */
    public boolean bindImage(ImageView imageView) {
        if (imageView == null || drawable == null) {
            return false;
        }
        imageView.setImageDrawable(drawable);
        return true;
    }

    /**
     * Like bindImage; an image cached without decoding (a native ad's) is fetched from the cache
     * into the view.
     */
    public boolean loadImage(ImageView imageView) {
        // The cache path needs all four conditions: no drawable, a view, cached set and a
        // non-empty url. It returns true once the load is handed to ImageCache; otherwise the
        // result comes from bindImage.
        if (drawable == null && imageView != null && cached && url != null && !url.isEmpty()) {
            mediation.util.ImageCache.loadImageInto(url, imageView);
            return true;
        }
        return bindImage(imageView);
    }

    /**
     * showIn, bindTo and loadInto discard bindImage's result and never use loadImage's cache
     * fallback.
     */
    public void showIn(ImageView imageView) {
        bindImage(imageView);
    }

    public void bindTo(ImageView imageView) {
        bindImage(imageView);
    }

    public void loadInto(ImageView imageView) {
        bindImage(imageView);
    }
}
