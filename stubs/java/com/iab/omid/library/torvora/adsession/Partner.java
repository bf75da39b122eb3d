// Stand-in for the IAB Open Measurement SDK 1.3 (partner build com.iab.omid.library.torvora, not served):
// the integrating partner (name and version are checked, not kept: nothing is reported).
package com.iab.omid.library.torvora.adsession;

public final class Partner {

    private Partner() {
    }

    public static Partner createPartner(String name, String version) {
        if (name == null || name.isEmpty() || version == null || version.isEmpty()) {
            throw new IllegalArgumentException("Partner name and version cannot be empty");
        }
        return new Partner();
    }
}
