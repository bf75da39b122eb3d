/*
 * Lays tabs out as a horizontal row of equal widths and tracks which one is selected. addItem
 * numbers each tab by its order and wires its click: tapping the current tab only reports a
 * reselect, while tapping another moves the selected state and reports the new and old positions.
 * setCurrentItem goes through the same click path, so a change made in code notifies the listener
 * just like a tap.
 */
package com.solritec.common.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of BottomBarTabs; a tap selects a tab and tells the listener.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    /**
     * Starts at 0 to match the first tab, which selects itself when given position 0.
     */
    private int currentPosition = 0;

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(v -> {
            int position = tab.getTabPosition();
            if (currentPosition == position) {
                if (listener != null) listener.onTabReselected(position);
                return;
            }
            // The old tab is cleared before the new one is set, so one tab shows selected.
            tabs.get(currentPosition).setSelected(false);
            tab.setSelected(true);
            int prePosition = currentPosition;
            currentPosition = position;
            if (listener != null) {
                // onTabSelected is called before onTabUnselected.
                listener.onTabSelected(position, prePosition);
                listener.onTabUnselected(prePosition);
            }
        });
        // Positions follow insertion order: 0, 1, 2 and so on.
        tab.setTabPosition(tabs.size());
        tabs.add(tab);
        // Width 0 with weight 1 gives every tab an equal share of the row.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the tab as if tapped, once the bar is laid out.
     */
    public void setCurrentItem(final int position) {
        // Posting defers the click until the view's message queue runs; choosing the current tab
        // reports onTabReselected.
        post(() -> tabs.get(position).performClick());
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }
}
