// Stand-in for the IAB Open Measurement SDK 1.3 (partner build com.iab.omid.library.torvora, not served):
// what counts as the impression.
package com.iab.omid.library.torvora.adsession;

public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT, BEGIN_TO_RENDER, AUDIBLE, VIEWABLE
}
