/*
 * One VAST Extension: its type attribute and, if present, an AdVerifications block with the
 * verification scripts.
 */
package com.zero.ta.common.vast.model;

import com.sydedex.json.annotations.TserializedName;

public class Extension {
    private String type;
    @TserializedName(name = "AdVerifications")
    private AdVerifications adVerifications;

    public String getType() {
        return type;
    }

    public AdVerifications getAdVerifications() {
        return adVerifications;
    }
}
