/*
 * Shows search-history strings in one row layout each. Each string is set on the row's text view,
 * and clicks on that text and on the row root are registered for the adapter's child-click
 * listener.
 */
package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;

import java.util.List;

public class ComicSerchHistoryRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    public ComicSerchHistoryRvAdapter(List<String> data,Context context) {
        super(R.layout.item_fragment_history, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.tv_item_history);
        helper.addOnClickListener(R.id.con_root);

        // A null entry leaves the text untouched, so a recycled row keeps its previous string.
        if (item!=null){
            ((TextView)helper.getView(R.id.tv_item_history)).setText(item);
        }
    }
}
