package com.solritec.common.client.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box for the agreement line; its tick fades in and out when toggled.
 */
public class AnimCheckBox extends AppCompatCheckBox {

    public AnimCheckBox(Context context) {
        super(context);
    }

    public AnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && isAttachedToWindow()) {
            setAlpha(0.4f);
            animate().alpha(1f).setDuration(200).start();
        }
    }
}
