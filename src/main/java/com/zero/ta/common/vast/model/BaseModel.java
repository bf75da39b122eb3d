package com.zero.ta.common.vast.model;

/**
 * A VAST element whose text is read as "content".
 */
public class BaseModel {
    private String content;

    public String getContent() {
        return content;
    }
}
