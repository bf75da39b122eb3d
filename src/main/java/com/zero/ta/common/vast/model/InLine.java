/*
 * Body of an inline VAST ad: its impression URLs, creatives and extensions, each mapped by element
 * name. Every getter may return null when that element is absent.
 */
package com.zero.ta.common.vast.model;

import com.sydedex.json.annotations.TserializedName;

import java.util.List;

public class InLine {
    @TserializedName(name = "Impression")
    private List<Impression> impressions;
    @TserializedName(name = "Creatives")
    private Creatives creatives;
    @TserializedName(name = "Extensions")
    private Extensions extensions;

    public List<Impression> getImpressions() {
        return impressions;
    }

    public Creatives getCreatives() {
        return creatives;
    }

    public Extensions getExtensions() {
        return extensions;
    }
}
