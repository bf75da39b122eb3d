// Stand-in for the IAB Open Measurement SDK 1.3 (partner build com.iab.omid.library.torvora, not served):
// where a video ad plays relative to content.
package com.iab.omid.library.torvora.adsession.media;

public enum Position {
    STANDALONE
}
