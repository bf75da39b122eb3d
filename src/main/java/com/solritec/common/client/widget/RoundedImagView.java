/*
 * Clips the image to a rounded rectangle through the view outline, rather than by redrawing the
 * bitmap.
 */
package com.solritec.common.client.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image clipped to rounded corners (6dp).
 */
public class RoundedImagView extends AppCompatImageView {

    public RoundedImagView(Context context) {
        this(context, null);
    }

    public RoundedImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius in pixels is 6dp times the screen density, for example 18px at density 3.0.
        final float radius = 6 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is taken from the view's current width and height, so the rectangle
                // follows its size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
