package com.solsabex.freemanga.mvp.decoration;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps for a sectioned grid with several cell types. Each configured view type has its own gaps
 * (in dp); the cells of one row share the row's width equally, so every cell keeps the same
 * content width whatever its column. Items of other types get only the plain gap below them.
 */
public class GridSectionMultiAvgGapItemDecoration extends RecyclerView.ItemDecoration {

    public static class GapConfig {
        /** Below each row. */
        final int rowGap;
        /** Between two cells of a row. */
        final int columnGap;
        final int startEdge;
        final int endEdge;
        /** Above the first row after an item of another type (section top). */
        final int sectionTop;

        public GapConfig(int rowGap, int columnGap, int startEdge, int endEdge, int sectionTop) {
            this.rowGap = rowGap;
            this.columnGap = columnGap;
            this.startEdge = startEdge;
            this.endEdge = endEdge;
            this.sectionTop = sectionTop;
        }
    }

    private final SparseArray<GapConfig> configs = new SparseArray<>();
    private int gap;

    public void setItemConfig(int viewType, GapConfig config) {
        configs.put(viewType, config);
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) return;
        float density = view.getResources().getDisplayMetrics().density;
        GapConfig config = configs.get(adapter.getItemViewType(position));
        if (config == null || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, (int) (gap * density));
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = manager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int spanSize = lookup.getSpanSize(position);
        int columns = Math.max(1, spanCount / spanSize);
        int column = lookup.getSpanIndex(position, spanCount) / spanSize;

        float startEdge = config.startEdge * density;
        float endEdge = config.endEdge * density;
        float columnGap = config.columnGap * density;
        // Each cell's share of all horizontal gaps of the row.
        float share = (startEdge + endEdge + (columns - 1) * columnGap) / columns;
        float left = startEdge + column * (columnGap - share);
        outRect.left = (int) left;
        outRect.right = (int) (share - left);

        int previous = position - column - 1;
        boolean sectionStart = previous < 0 || configs.get(adapter.getItemViewType(previous)) == null;
        outRect.top = sectionStart ? (int) (config.sectionTop * density) : 0;
        outRect.bottom = (int) (config.rowGap * density);
    }
}
