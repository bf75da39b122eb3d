/*
 * FrameLayout that shows the icon view a BaseNativeViewHolder builds, stretched to fill the frame.
 */
package com.zero.mediation.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zero.common.base.BaseNativeViewHolder;

public class TIconView extends FrameLayout {

    public TIconView(@NonNull Context context) {
        super(context);
    }

    public void attachIcon(@NonNull BaseNativeViewHolder viewHolder) {
        // Old children are cleared first, so when the holder returns null the frame stays empty.
        removeAllViews();
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        View iconView = viewHolder.getIconView(getContext());
        if (iconView != null) {
            addView(iconView, params);
        }
    }

    /**
     * Returns the first child, which is the attached icon, or null when the frame is empty.
     */
    public View getIconView() {
        return getChildAt(0);
    }

    public TIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
