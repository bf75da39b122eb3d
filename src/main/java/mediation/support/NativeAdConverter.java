/*
 * Copies AdEvent items into a new NativeAd list; a null list throws NullPointerException.
 */
package mediation.support;

import java.util.ArrayList;
import java.util.List;

import mediation.api.NativeAd;
import mediation.data.AdEvent;

public class NativeAdConverter {
    public static List<NativeAd> convert(List<AdEvent> items) {
        return new ArrayList<NativeAd>(items);
    }
}
