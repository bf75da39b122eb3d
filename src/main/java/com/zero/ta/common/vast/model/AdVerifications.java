/*
 * The VAST AdVerifications element: its Verification children, mapped by element name.
 */
package com.zero.ta.common.vast.model;

import com.sydedex.json.annotations.TserializedName;

import java.util.List;

public class AdVerifications {
    @TserializedName(name = "Verification")
    private List<Verification> verifications;

    /**
     * Returns null when the element was not read, since the field has no default.
     */
    public List<Verification> getVerifications() {
        return verifications;
    }
}
