/*
 * Read-only view of one own ad for renderers and trackers: its size, versions, splash assets and
 * countdown, tracking URLs and event trackers, markup and landing targets, thresholds for counting
 * an impression, and media. Through this interface only the deep link and the media type can be
 * changed.
 */
package mediation.data;

import com.zero.adx.data.bean.response.EventTrackers;

import java.util.List;

/**
 * One own (ADX) ad as the renderers and trackers read it; AdBean is the server's form of it.
 */
public interface AdData {
    int width();

    int height();

    long rts();

    String strategyVersion();

    String configVersion();

    String splashImage();

    String splashNativeImage();

    String splashNativeIcon();

    int splashCountTime();

    List<EventTrackers> eventTrackers();

    boolean reuseAd();

    String rid();

    List<String> impTrackUrl();

    List<String> clickTrackUrl();

    String adm();

    int minVisiblePx();

    int minImpressionTime();

    float minVisiblePercent();

    String landingPage();

    String deepLink();

    String bundle();

    String vast();

    int materielType();

    String imageUrl();

    String omidUrl();

    String omidVer();

    void setDeepLink(String deepLink);

    Object getVideo();

    int dataSource();

    int getMediaType();

    void setMediaType(int mime);
}
