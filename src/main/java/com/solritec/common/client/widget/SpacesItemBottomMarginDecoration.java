package com.solritec.common.client.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps: space above the first item and below every item, as a bottom margin.
 */
public class SpacesItemBottomMarginDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemBottomMarginDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
