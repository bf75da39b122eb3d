/*
 * Decides whether exposure measuring is on: it needs a positive minimum time and at least one
 * positive visibility threshold.
 */
package mediation.viewability;

import mediation.data.AdData;
import mediation.config.AdEvent;
import mediation.util.Logs;

public class MeasureSwitch {

    public static boolean isEnabledByValues(int minImpressionTime, float minVisiblePercent, int minVisiblePx) {
        if (minImpressionTime <= 0) {
            Logs.logger.d("-------------------measure switch is closed-----------------------");
            return false;
        } else if (minVisiblePercent <= 0f && minVisiblePx <= 0) {
            Logs.logger.d("-------------------measure switch is closed----------------");
            return false;
        } else {
            Logs.logger.d("--------------measure switch is opened--------------------");
            return true;
        }
    }


    public static boolean isEnabledByConfig(AdData ad, AdEvent pb) {
        if(ad != null) {
            return isEnabledByValues(ad.minImpressionTime(), ad.minVisiblePercent(), ad.minVisiblePx());
        } else if(pb != null) {
            // Events have no pixel threshold, so they need a positive percent.
            return isEnabledByValues(pb.minImpressionTime, pb.minVisiblePercent, 0);
        }

        return false;
    }
}
