// Stand-in for the IAB Open Measurement SDK 1.3 (partner build com.iab.omid.library.torvora, not served):
// what a session measures and who reports its events (checked, not kept: nothing is measured).
package com.iab.omid.library.torvora.adsession;

public final class AdSessionConfiguration {

    private AdSessionConfiguration() {
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        if (creativeType == null || impressionType == null || impressionOwner == null) {
            throw new IllegalArgumentException("CreativeType, ImpressionType and impression owner are required");
        }
        if (impressionOwner == Owner.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        return new AdSessionConfiguration();
    }
}
