package mediation.viewability;

import android.os.SystemClock;

public class ExposureTimer {
    public MeasureSession session;
    public Measurer measurer;
    public long visibleMillis = 0; // 可见总时长
    public long lastUptime = 0;

    public ExposureTimer(MeasureSession session) {
        this.session = session;
        measurer = Measurer.create(session.config);
    }

    /**
     * A null config never meets the threshold.
     */
    public final boolean isThresholdMet() {
        return session.config != null && visibleMillis >= session.config.minImpressionTime;
    }

    /**
     * Adds only the gap between two consecutive satisfied checks. For example, satisfied checks at
     * 1000 and 1200 ms add 200 ms. A failed check just clears lastUptime, so a hidden span is never
     * counted.
     */
    public boolean updateAndCheck() {
        // The measurer is null when config is null or has no positive threshold.
        if (null == measurer) {
            return false;
        }
        boolean isSatisfied = measurer.measure(session.config, session.getView(), session.getAdView()) == 1;
        if (isSatisfied) {
            if (lastUptime > 0) {
                visibleMillis += SystemClock.uptimeMillis() - lastUptime; // 累加可见时间
            }
            lastUptime = SystemClock.uptimeMillis();

            return isThresholdMet();
        }

        lastUptime = 0;
        return false;
    }
}
