package com.zero.common.bean;

/**
 * How a native video loads (videoLoadType) and the colour behind it.
 */
public class NativeVideoParam {
    private final int videoLoadType;
    private final String videoBackground;

    public NativeVideoParam(int videoLoadType, String videoBackground) {
        this.videoLoadType = videoLoadType;
        this.videoBackground = videoBackground;
    }

    public int getVideoLoadType() {
        return videoLoadType;
    }

    public String getVideoBackground() {
        return videoBackground;
    }
}
