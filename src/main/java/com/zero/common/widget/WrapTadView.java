package com.zero.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container placed in a layout; splash and banner ads add their views into it.
 */
public class WrapTadView extends RelativeLayout {
    public WrapTadView(Context context) {
        super(context);
    }

    public WrapTadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
