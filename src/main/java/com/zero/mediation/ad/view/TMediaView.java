/*
 * FrameLayout that shows the media view a BaseNativeViewHolder builds for one native ad, centred
 * and filling the frame. It also keeps a scale type chosen by the sspScaleType attribute or by
 * setScaleType.
 */
package com.zero.mediation.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView.ScaleType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.bean.NativeVideoParam;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.mediation.R;

public class TMediaView extends FrameLayout {

    public TMediaView(@NonNull Context context) {
        this(context, null);
    }

    public TMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleType scaleType = ScaleType.FIT_CENTER;

    /**
     * Order matters: the sspScaleType integer is an index into this array, so the default 3 maps
     * to FIT_CENTER.
     */
    public static final ScaleType[] SCALE_TYPES = {
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
    };

    public TMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TMediaView, defStyleAttr, 0);
        int index = a.getInt(R.styleable.TMediaView_sspScaleType, 3);
        // Out-of-range values such as -1 or 8 are ignored, and FIT_CENTER stays.
        if (index >= 0 && index < SCALE_TYPES.length) scaleType = SCALE_TYPES[index];
        // The TypedArray must be recycled once its values are read.
        a.recycle();
    }

    public void attachMedia(@NonNull BaseNativeViewHolder viewHolder, TAdNativeInfo adNativeInfo, NativeVideoParam nativeVideoConfig) {
        removeAllViews();
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // A null media view leaves the frame empty, because the children were already removed.
        final View mediaView = viewHolder.getMediaView(getContext(), adNativeInfo, nativeVideoConfig);
        params.gravity = Gravity.CENTER;
        if (mediaView != null) {
            addView(mediaView, params);
        }

    }

    /**
     * Null when no media view is attached.
     */
    public View getMediaView() {
        return getChildAt(0);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }


}
