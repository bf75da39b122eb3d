// Stand-in for the IAB Open Measurement SDK 1.3 (partner build com.iab.omid.library.torvora, not served):
// properties of a VAST video ad (checked, not kept: nothing is reported).
package com.iab.omid.library.torvora.adsession.media;

public final class VastProperties {

    private VastProperties() {
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean isAutoPlay, Position position) {
        if (position == null) {
            throw new IllegalArgumentException("Position is null");
        }
        return new VastProperties();
    }
}
