/*
 * Carries the display fields of one native ad (texts, icon, image list, prices and counts)
 * together with a NativeAdWrapper that holds the underlying ad object, and implements the ICacheAd
 * priority, expiry, source and destroy methods. Freshness is measured from the time this object is
 * created: getValidTimeLimit turns ttl minutes into the milliseconds that remain, and isExpired
 * also asks the wrapper. Validity checks, view registration and placement lookup are all passed to
 * the wrapper. release frees the wrapper and recycles bitmaps once, guarded by a flag; destroyAd
 * also drops the icon and empties the image list.
 */
package com.zero.common.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.zero.common.interfacz.ICacheAd;
import com.zero.common.utils.BitmapUtil;

import java.util.List;

public class TAdNativeInfo implements ICacheAd {

    private String adId;
    private String cId;
    private String title;
    private String description;
    private String description2;
    private List<Image> imageList;
    private Image icon;
    private NativeAdWrapper nativeAdWrapper;
    private String adCallToAction;
    private String sponsored;
    private String rating;
    private String likes;
    private String downloads;
    private String pkgs;
    /**
     * Defaults to AD_HIPPO (-60) until setSource is called. This is separate from adSource, which
     * defaults to 0 and backs the ICacheAd getter.
     */
    private int source = CommonConstants.AdSource.AD_HIPPO;
    private String socialContext;
    private String sponsoredTranslation;
    private String price;
    private String saleprice;
    private String display;
    private String brand;
    private int adt;
    /**
     * Lifetime in minutes, as read by getValidTimeLimit; zero or a negative value means no time
     * limit.
     */
    private int ttl;
    /**
     * Set by release so that any later release call does nothing.
     */
    private boolean mIsRelease;
    public int mime;
    private int adSource;
    /**
     * Stays at Integer.MAX_VALUE until setPriority is called.
     */
    private int priority = Integer.MAX_VALUE;

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public void setAdCallToAction(String adCallToAction) {
        this.adCallToAction = adCallToAction;
    }

    public void setSponsored(String sponsored) {
        this.sponsored = sponsored;
    }

    public void setSponsoredTranslation(String sponsoredTranslation) {
        this.sponsoredTranslation = sponsoredTranslation;
    }

    public String getSponsoredTranslation() {
        return sponsoredTranslation;
    }

    public String getSponsored() {
        return sponsored;
    }

    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    public List<Image> getImageList() {
        return imageList;
    }

    public void setSocialContext(String socialContext) {
        this.socialContext = socialContext;
    }

    public String getSocialContext() {
        return socialContext;
    }

    public void setNativeAdWrapper(NativeAdWrapper nativeAdWrapper) {
        this.nativeAdWrapper = nativeAdWrapper;
    }

    public NativeAdWrapper getNativeAdWrapper() {
        return nativeAdWrapper;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getLikes() {
        return likes;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    @Override
    public int getAdSource() {
        return this.adSource;
    }

    public int getSource() {
        return source;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public Image getIcon() {
        return icon;
    }

    /**
     * Captured when the object is constructed, so the ttl countdown starts at creation; no method
     * resets it.
     */
    private long startCacheTime = System.currentTimeMillis();

    public TAdNativeInfo() {
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public String getPrice() {
        return price;
    }

    public String getPkgs() {
        return pkgs;
    }

    public void setPkgs(String pkgs) {
        this.pkgs = pkgs;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getDisplay() {
        return display;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setAdt(int adt) {
        this.adt = adt;
    }

    public int getAdt() {
        return adt;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public int getTtl() {
        return ttl;
    }


    public void setPriority(int priority) {
        this.priority = priority;

    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public long getValidTimeLimit() {
        // A ttl of zero or less returns Long.MAX_VALUE, so isExpired then depends only on the
        // wrapper. Otherwise the result is ttl in milliseconds minus the elapsed time: ttl = 30
        // gives 1,800,000 ms, and 10 minutes after creation 1,200,000 ms remain. A negative result
        // means the ttl has run out. Math.abs makes a clock that moved backwards count as elapsed
        // time instead of extending the limit.
        if (ttl <= 0) {
            return Long.MAX_VALUE;
        }

        return ttl * 60 * 1000 - Math.abs(System.currentTimeMillis() - startCacheTime);
    }

    @Override
    public boolean isExpired() {
        // The wrapper is checked first. The ad counts as expired when the wrapper says so or when
        // the remaining time is zero or below.
        return nativeAdWrapper.isExpired() || getValidTimeLimit() <= 0;

    }

    @Override
    public void destroyAd() {
        // release runs first, so the wrapper is destroyed and bitmaps are recycled before the
        // references are dropped. The icon and list are still cleared when release returns early
        // because it already ran.
        release();
        icon = null;
        if (imageList != null) {
            imageList.clear();
        }

    }

    @Override
    public String getPlacementId() {
        // Returns null when there is no wrapper or the wrapper has no inner ad object.
        if (nativeAdWrapper != null && nativeAdWrapper.getAdImpl() != null) {
            return nativeAdWrapper.getAdImpl().getPlacementId();
        }
        return null;
    }

    @Override
    public int getAdType() {
        return 3;
    }


    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdId() {
        return adId;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "TAdNativeInfo{" +
                "adId='" + adId + '\'' +
                ", cId='" + cId + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", description2='" + description2 + '\'' +
                ", imageList=" + imageList +
                ", icon=" + icon +
                ", nativeAdWrapper=" + nativeAdWrapper +
                ", adCallToAction='" + adCallToAction + '\'' +
                ", sponsored='" + sponsored + '\'' +
                ", rating='" + rating + '\'' +
                ", likes='" + likes + '\'' +
                ", downloads='" + downloads + '\'' +
                ", pkgs='" + pkgs + '\'' +
                ", source=" + source +
                ", socialContext='" + socialContext + '\'' +
                ", sponsoredTranslation='" + sponsoredTranslation + '\'' +
                ", price='" + price + '\'' +
                ", saleprice='" + saleprice + '\'' +
                ", display='" + display + '\'' +
                ", brand='" + brand + '\'' +
                ", adt=" + adt +
                ", ttl=" + ttl +
                ", mIsRelease=" + mIsRelease +
                '}';
    }

    /**
     * Image data for the icon or for one list image: the drawable once loaded, plus url, size,
     * ratio and a cached flag that callers set.
     */
    public static class Image {
        private Drawable drawable;
        private float ratio;//宽高比
        private String url;
        private boolean cached;//缓存
        private int width;
        private int height;

        public void setDrawable(Drawable d) {
            drawable = d;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public boolean canUse() {

            // Usable means a drawable is present and, if it is a BitmapDrawable, its bitmap exists
            // and is not recycled; any other drawable type is accepted as it is.
            if (drawable == null) {
                return false;
            }

            boolean bol = drawable instanceof BitmapDrawable;
            if (!bol) {
                return true;
            }

            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap != null && !bitmap.isRecycled();


        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public float getRatio() {
            return ratio;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }


        public void setCached(boolean cached) {
            this.cached = cached;
        }

        public boolean isCached() {
            return cached;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public String toString() {
            return "Image{" +
                    "url='" + url + '\'' +
                    ", drawable=" + drawable +
                    ", width=" + width +
                    ", height=" + height +
                    ", ratio=" + ratio +
                    '}';
        }

        public void release() {
            // Only a BitmapDrawable is recycled and cleared; any other drawable stays set, so
            // canUse can still return true afterwards.
            if (drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                BitmapUtil.recycle(bitmap);
                drawable = null;
            }

        }
    }

    /**
     * 判断ad物料是否可用。
     *
     * @return true可以展示
     */
    public boolean isMaterielValid() {
        return nativeAdWrapper != null && nativeAdWrapper.isMaterielValid();
    }

    public boolean isRelease() {
        return mIsRelease;
    }

    public void release() {
        // The flag turns every call after the first into a no-op, so the wrapper is destroyed and
        // bitmaps are recycled only once.
        if (mIsRelease)
            return;
        if (nativeAdWrapper != null) {
            nativeAdWrapper.destroy();
        }
        if (getIcon() != null) {
            getIcon().release();
        }

        List<Image> list = getImageList();
        if (list != null && list.size() > 0) {
            for (Image image : list) {
                image.release();
            }
        }
        // Set only after every step finishes, so an exception partway through leaves the flag
        // false and a later call starts over.
        mIsRelease = true;
    }

    public boolean isImageValid() {
        // Image and icon validity are decided by the wrapper, not by Image.canUse, and are false
        // when there is no wrapper.
        return nativeAdWrapper != null && nativeAdWrapper.isImageValid();
    }

    public boolean isIconValid() {
        return nativeAdWrapper != null && nativeAdWrapper.isIconValid();
    }

    /**
     * Does nothing without a wrapper; otherwise passes the container, the click views and this
     * object to the wrapper.
     */
    public void registerViewForInteraction(ViewGroup adWrapper, List<View> clickViewIds) {
        if (nativeAdWrapper == null) {
            return;
        }
        nativeAdWrapper.registerViewForInteraction(adWrapper, clickViewIds, this);
    }

    public void unregisterView() {
        // Works like registerViewForInteraction: a no-op without a wrapper, otherwise this object
        // is passed to the wrapper.
        if (nativeAdWrapper == null) {
            return;
        }
        nativeAdWrapper.unregisterView(this);
    }

}
