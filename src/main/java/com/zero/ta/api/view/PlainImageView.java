/*
 * An ImageView subclass that adds no behavior of its own; its three constructors pass context,
 * attributes and default style straight to ImageView, so it can also be inflated from XML.
 */
package com.zero.ta.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class PlainImageView extends ImageView {

    public PlainImageView(Context context) {
        super(context);
    }

    public PlainImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlainImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
