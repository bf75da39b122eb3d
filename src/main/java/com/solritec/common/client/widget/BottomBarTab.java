/*
 * Builds one tab in code: a vertical icon-and-title column filling the frame, and a small red oval
 * dot above it, hidden until setPointVisible. A change of selection is also set on the icon, so a
 * selector drawable can switch images, and the title color switches between gray and red.
 * BottomBar assigns the position, and position 0 starts selected.
 */
package com.solritec.common.client.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solritec.common.client.utils.Tools;

/**
 * One bottom-bar tab: icon (a selector drawable following the selected state), title and a red
 * dot for news.
 */
public class BottomBarTab extends FrameLayout {
    private final ImageView icon;
    private final TextView title;
    private final ImageView point;
    /**
     * -1 until BottomBar gives the tab its position.
     */
    private int tabPosition = -1;

    public BottomBarTab(Context context, int iconRes, String titleText) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        icon.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
        int size = Tools.dip2px(context, 24);
        content.addView(icon, new LinearLayout.LayoutParams(size, size));
        title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setTextColor(Color.GRAY);
        content.addView(title);
        // The column is added first so the dot, added later, draws over it.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        point = new ImageView(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        point.setImageDrawable(dot);
        point.setVisibility(GONE);
        int dotSize = Tools.dip2px(context, 8);
        // Centered at the top, then moved 14 dp right and 4 dp down so it sits near the icon's
        // upper right corner.
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.leftMargin = Tools.dip2px(context, 14);
        dotParams.topMargin = Tools.dip2px(context, 4);
        addView(point, dotParams);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setSelected(selected);
        // Selected titles use RGB 255, 90, 95; others use gray.
        title.setTextColor(selected ? Color.rgb(0xFF, 0x5A, 0x5F) : Color.GRAY);
    }

    public void setTabPosition(int position) {
        tabPosition = position;
        // Only the first tab selects itself, matching BottomBar's starting position of 0.
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setPointVisible() {
        point.setVisibility(VISIBLE);
    }

    public void setPointGone() {
        point.setVisibility(GONE);
    }

    /**
     * View.VISIBLE or View.GONE, the two values the dot's setters use.
     */
    public int getPointVisiable() {
        return point.getVisibility();
    }
}
