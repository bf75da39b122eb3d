package com.solritec.common.client.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps for a horizontal list: space before the first item and after every item.
 */
public class SpacesItemHerDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemHerDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = space;
        }
        outRect.right = space;
    }
}
