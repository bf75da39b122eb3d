package com.zero.common.interfacz;

/**
 * Splash skip callbacks: the skip button was tapped, or the countdown ran out.
 */
public interface OnSkipListener {
    void onClick();

    void onTimeReach();
}
