// Stand-in for the IAB Open Measurement SDK 1.3 (partner build com.iab.omid.library.torvora, not served):
// why a view over the ad does not count against its visibility.
package com.iab.omid.library.torvora.adsession;

public enum FriendlyObstructionPurpose {
    CLOSE_AD, OTHER
}
