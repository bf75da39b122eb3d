package com.solsabex.freemanga.bean.comic;

/**
 * Download state of a chapter; getState() is the code DBChapters stores (its getState() reads it
 * back).
 */
public enum DownState {
    START(0),
    DOWN(1),
    PAUSE(2),
    STOP(3),
    ERROR(4),
    FINISH(5),
    NONE(6),
    DELETE(-1),
    CACHE(-2);

    private final int state;

    DownState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
