/*
 * Gives every item of a RecyclerView the same top gap and splits the side gap evenly between its
 * left and right edges.
 */
package com.solsabex.freemanga.mvp.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemForNoHeadDecoration extends RecyclerView.ItemDecoration {

    private final int sideSpace;
    private int topSpace;

    public SpacesItemForNoHeadDecoration(int topSpace, int sideSpace) {
        this.topSpace = topSpace;
        this.sideSpace = sideSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = topSpace;
        // Integer halving: a sideSpace of 10 gives 5 on each side, while 9 gives 4 on each side,
        // losing one pixel.
        outRect.left = sideSpace / 2;
        outRect.right = sideSpace / 2;


    }
}
