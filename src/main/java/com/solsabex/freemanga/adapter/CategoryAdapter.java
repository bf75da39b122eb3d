package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.adapter.base.BaseRecyclerAdapter;
import com.solsabex.freemanga.bean.comic.CategroyChannelModel;

import java.util.Map;

/**
 * The category filter cells, five per row. A cell is marked selected when the filter map holds
 * its index under its group key.
 */
public class CategoryAdapter extends BaseRecyclerAdapter<CategroyChannelModel> {
    private Map<String, Integer> selectedFilter;

    public CategoryAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Marks the cells the filter map selects and redraws them.
     */
    public void setSelectedFilter(Map<String, Integer> selectedFilter) {
        this.selectedFilter = selectedFilter;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(View itemView, CategroyChannelModel item, int position) {
        TextView title = itemView.findViewById(R.id.tv_category);
        title.setText(item.getTitle());
        boolean selected = selectedFilter != null && item.getValue() != null
                && item.getValue().equals(selectedFilter.get(item.getType()));
        title.setSelected(selected);
    }
}
