// Stand-in for the IAB Open Measurement SDK 1.3 (partner build com.iab.omid.library.torvora, not served):
// who reports an event kind.
package com.iab.omid.library.torvora.adsession;

public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
