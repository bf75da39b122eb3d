/*
 * One VAST Creative, holding a Linear video part, a CompanionAds group, or both; each getter
 * returns null when its part is missing.
 */
package com.zero.ta.common.vast.model;

import com.sydedex.json.annotations.TserializedName;

import java.util.List;

public class Creative {
    @TserializedName(name = "CompanionAds")
    private CompanionAds companionAds;
    @TserializedName(name = "Linear")
    private Linear linear;

    public CompanionAds getCompanionAds() {
        return companionAds;
    }

    public Linear getLinear() {
        return linear;
    }

    /**
     * Mirrors the CompanionAds wrapper element, whose Companion children form the list.
     */
    public static class CompanionAds {
        @TserializedName(name = "Companion")
        private List<Companion> companions;

        public List<Companion> getCompanions() {
            return companions;
        }
    }
}
