/*
 * The VAST Extensions element: its Extension children, null when none were read.
 */
package com.zero.ta.common.vast.model;

import com.sydedex.json.annotations.TserializedName;

import java.util.List;

public class Extensions {
    @TserializedName(name = "Extension")
    private List<Extension> extensions;

    public List<Extension> getExtensions() {
        return extensions;
    }
}
