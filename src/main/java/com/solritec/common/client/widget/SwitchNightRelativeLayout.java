/*
 * Adds a fading variant of setVisibility: the view is made visible at the starting alpha, the
 * alpha animates over 300 ms, and the target visibility is applied at the end.
 */
package com.solritec.common.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout of the night-mode switch rows.
 */
public class SwitchNightRelativeLayout extends RelativeLayout {

    public SwitchNightRelativeLayout(Context context) {
        super(context);
    }

    public SwitchNightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows or hides the layout; with animate it fades in or out first.
     */
    public void setVisibility(final int visibility, boolean animate) {
        if (!animate) {
            setVisibility(visibility);
            return;
        }
        // A fade-in starts from alpha 0 and a fade-out from 1; the view has to be VISIBLE during
        // either one for the animation to show.
        setAlpha(visibility == VISIBLE ? 0f : 1f);
        setVisibility(VISIBLE);
        animate().alpha(visibility == VISIBLE ? 1f : 0f).setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(visibility);
                        // Alpha goes back to 1 so that a later plain setVisibility(VISIBLE) does
                        // not leave the view transparent.
                        setAlpha(1f);
                    }
                }).start();
    }
}
