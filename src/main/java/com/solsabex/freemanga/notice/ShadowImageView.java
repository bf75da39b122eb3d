/*
 * Image view that differs from AppCompatImageView only by an elevation set when it is constructed.
 */
package com.solsabex.freemanga.notice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The pop-up's cover image, raised with a shadow.
 */
public class ShadowImageView extends AppCompatImageView {

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density times 4 turns 4 dp into pixels. On a density-2.0 screen, for example, the
        // elevation is 8 px.
        setElevation(getResources().getDisplayMetrics().density * 4);
    }
}
