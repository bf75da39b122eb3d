/*
 * A VAST tracking URL in content, tied to the player event named in event.
 */
package com.zero.ta.common.vast.model;

public class Tracking extends BaseModel {
    private String event;

    public String getEvent() {
        return event;
    }
}
