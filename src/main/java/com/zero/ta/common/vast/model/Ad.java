/*
 * Holds one VAST ad: its id, sequence and InLine body, with the annotation binding the inLine
 * field to the "InLine" element name during deserialization.
 */
package com.zero.ta.common.vast.model;

import com.sydedex.json.annotations.TserializedName;

public class Ad {
    private String id;
    private String sequence;
    @TserializedName(name = "InLine")
    private InLine inLine;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public InLine getInLine() {
        return inLine;
    }

    public void setInLine(InLine inLine) {
        this.inLine = inLine;
    }
}
