/*
 * Shows each record of item type 0x1c as a row with a title and a time, both set straight from the
 * entity.
 */
package com.solsabex.freemanga.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.RecRecordEntity;

import java.util.List;

/**
 * Recharge/VIP record rows (item type 0x1c): what was bought and when.
 */
public class RecRecordAdapter extends BaseMultiItemQuickAdapter<RecRecordEntity, BaseViewHolder> {
    private Activity activity;

    public RecRecordAdapter(List<RecRecordEntity> data, Activity activity) {
        super(data);
        this.activity = activity;
        // 0x1c is 28, and the record entities must report that item type for this layout to be
        // used.
        addItemType(0x1c, R.layout.item_recrecord);
    }

    /**
     * Ctime is shown as the entity gives it, with no date formatting here.
     */
    @Override
    protected void convert(BaseViewHolder helper, RecRecordEntity item) {
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.tv_time)).setText(item.getCtime());
    }
}
