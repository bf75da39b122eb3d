package com.zero.mediation.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zero.common.widget.WrapTadView;

/**
 * The ad container apps put in their layouts (banner, splash); the SDK fills it as a WrapTadView.
 */
public class TAdView extends WrapTadView {
    public TAdView(Context context) {
        super(context);
    }

    public TAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
