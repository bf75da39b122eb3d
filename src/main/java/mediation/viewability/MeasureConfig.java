/*
 * Carries the three thresholds an exposure check needs and builds them from ad data, falling back
 * to an event that has no pixel threshold.
 */
package mediation.viewability;

import mediation.data.AdData;
import mediation.config.AdEvent;

public class MeasureConfig {
    public int minImpressionTime;   // 最小曝光时长（ms）
    public float minVisiblePercent; // 最小可见比例（0~100）
    public int minVisiblePx;        // 最小可见像素

    public MeasureConfig(int time, float visible, int px) {
        minImpressionTime = time;
        minVisiblePercent = visible;
        minVisiblePx = px;
    }

    /**
     * Ad data wins over the event; with neither, null is returned.
     */
    public static MeasureConfig create(AdData ad, AdEvent pb) {
        if (ad != null) {
            return new MeasureConfig(ad.minImpressionTime(), ad.minVisiblePercent(), ad.minVisiblePx());
        } else if (pb != null) {
            return new MeasureConfig(pb.minImpressionTime, pb.minVisiblePercent, 0);
        }
        return null;
    }
}
