/*
 * Spaces RecyclerView items by looking up each item's BookListModel from the adapter. Items of one
 * type sit flush with the sides, and all other items are inset on both sides. Every item gets half
 * the space above and below, so two neighbouring items are separated by the full space.
 */
package com.solsabex.freemanga.mvp.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsabex.freemanga.bean.comic.BookListModel;

public class SpacesItemUpdateDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemUpdateDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Assumes the list uses a multi-item quick adapter; an adapter of another class would fail
        // at this cast.
        BaseQuickAdapter adapter = (BaseMultiItemQuickAdapter) parent.getAdapter();
        if (adapter != null) {
            // The view's adapter position selects the model, so decoration follows the data rather
            // than the view's position on screen.
            BookListModel bookListModel = (BookListModel) adapter.getItem(parent.getChildAdapterPosition(view));
            // items of type 32 get no side spacing
            if(bookListModel != null && bookListModel.itemType == 32){
                outRect.left = 0;
                outRect.right = 0;
                // With a space of 20, top and bottom are 10 each, so stacked items end up 20
                // apart.
                outRect.bottom = space / 2;
                outRect.top = space / 2;
            }else{
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space / 2;
                outRect.top = space / 2;
            }

        }else {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space / 2;
            outRect.top = space / 2;
        }

    }
}
