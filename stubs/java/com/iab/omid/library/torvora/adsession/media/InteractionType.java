// Stand-in for the IAB Open Measurement SDK 1.3 (partner build com.iab.omid.library.torvora, not served):
// a user interaction with a video ad.
package com.iab.omid.library.torvora.adsession.media;

public enum InteractionType {
    CLICK
}
