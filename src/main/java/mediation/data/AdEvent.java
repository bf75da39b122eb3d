/*
 * Holds one native own ad as public fields filled through setters and serves them through the
 * NativeAd getters. Media and logo are the only two AdObjects, and several getter names read the
 * same field: image, main image and media all return media, while icon and extra image both return
 * logo.
 */
package mediation.data;

import mediation.ad.AdObject;
import mediation.nativead2.NativeAd2;

/**
 * One native own ad as handed to the app: texts from the server's native part, its media (main
 * image or video cover) and its logo.
 */
public class AdEvent extends AdObject implements mediation.api.NativeAd {
    public String uuid;
    public String trackingId;
    public boolean shown;
    public NativeAd2 nativeAd;
    public String adChoiceImageUrl;
    public String adChoiceClickUrl;
    public String id;
    public String version;
    public String brand;
    public String ctaText;
    public String display;
    public String download;
    public String likes;
    public String desc;
    public String title;
    public String price;
    public String rating;
    public String salePrice;
    public String sponsor;
    public String bundle;
    public String vast;
    public AdObject media;
    public AdObject logo;

    /**
     * Setting the id also overwrites trackingId, so the two stay equal unless trackingId is
     * assigned directly afterwards.
     */
    public void setId(String id) {
        this.id = id;
        this.trackingId = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setVast(String vast) {
        this.vast = vast;
    }

    public void setMedia(AdObject media) {
        this.media = media;
    }

    public void setLogo(AdObject logo) {
        this.logo = logo;
    }

    public AdObject getMedia() {
        return media;
    }

    /**
     * getImage and getMainImage return the same object as getMedia; there is no separate image
     * field.
     */
    public AdObject getImage() {
        return media;
    }

    public AdObject getMainImage() {
        return media;
    }

    /**
     * getIcon and getExtraImage both return the logo, so both slots receive the same object.
     */
    public AdObject getIcon() {
        return logo;
    }

    public AdObject getExtraImage() {
        return logo;
    }
}
