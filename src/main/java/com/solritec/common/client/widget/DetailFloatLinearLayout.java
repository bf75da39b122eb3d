/*
 * Builds a vertical column of two centered, padded text buttons in code: the location button above
 * the scroll-to-bottom button. Each click passes the tapped view to one method of the listener set
 * through setOnFloatBottomClickListener; taps before a listener is set do nothing.
 */
package com.solritec.common.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solritec.common.client.R;
import com.solritec.common.client.utils.Tools;

/**
 * Floating pair of buttons over the chapter list: jump to the current chapter, or to the end.
 */
public class DetailFloatLinearLayout extends LinearLayout {

    public interface FloatButtomOnclickListener {
        void onClickLocation(android.view.View view);

        void onClickScroll(android.view.View view);
    }

    /**
     * Read at click time, so a listener set later still receives taps on the buttons already
     * built.
     */
    private FloatButtomOnclickListener listener;

    public DetailFloatLinearLayout(Context context) {
        this(context, null);
    }

    public DetailFloatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The order of these calls fixes the order on screen: location first.
        addButton(context, R.string.clib_float_location).setOnClickListener(v -> {
            if (listener != null) listener.onClickLocation(v);
        });
        addButton(context, R.string.clib_float_bottom).setOnClickListener(v -> {
            if (listener != null) listener.onClickScroll(v);
        });
    }

    private TextView addButton(Context context, int textRes) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        // 8 dp of padding on every side enlarges the touch area around the text.
        int padding = Tools.dip2px(context, 8);
        button.setPadding(padding, padding, padding, padding);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setOnFloatBottomClickListener(FloatButtomOnclickListener listener) {
        this.listener = listener;
    }
}
