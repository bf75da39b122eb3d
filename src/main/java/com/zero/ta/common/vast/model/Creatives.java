/*
 * The VAST Creatives element: a list of Creative entries, null if none were read.
 */
package com.zero.ta.common.vast.model;

import com.sydedex.json.annotations.TserializedName;

import java.util.List;

public class Creatives {
    @TserializedName(name = "Creative")
    private List<Creative> creatives;

    public List<Creative> getCreatives() {
        return creatives;
    }
}
