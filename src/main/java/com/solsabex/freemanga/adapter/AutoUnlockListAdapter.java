/*
 * Shows comics in the auto-unlock list using the item_comicleftautounlock layout for view type 14.
 * Taps on the cover, the read area and the cancel button reach the host through the adapter's
 * child-click listener.
 */
package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.AutoComicListEntity;
import com.solritec.common.client.utils.ImageLoaderUtil;

import java.util.List;

public class AutoUnlockListAdapter extends BaseMultiItemQuickAdapter<AutoComicListEntity, BaseViewHolder> {
    private Context context;

    public AutoUnlockListAdapter(List<AutoComicListEntity> data, Context context) {
        super(data);
        this.context = context;
        // Type 14 is the only view type registered, so items need getItemType() == 14 to get this
        // layout.
        addItemType(14, R.layout.item_comicleftautounlock);
    }

    @Override
    protected void convert(BaseViewHolder helper, AutoComicListEntity item) {
        switch (helper.getItemViewType()) {
            case 14:
                ImageLoaderUtil.LoadImage(context, item.getPic(), (ImageView) helper.getView(R.id.iv_image));
                // Registers these child views so their taps go to the host's item-child-click
                // listener.
                helper.addOnClickListener(R.id.iv_image);
                helper.addOnClickListener(R.id.rl_read);
                helper.addOnClickListener(R.id.btn_cancel_unlock);
                ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
                ((TextView) helper.getView(R.id.tv_history)).setText(item.getAuthor());
                // ifend 1 marks a finished comic: the total label goes before the last chapter.
                // Any other value uses the update label.
                if (item.getIfend() == 1) {
                    ((TextView) helper.getView(R.id.tv_author)).setText(context.getString(R.string.app_total)+item.getLastchapter());
                } else {
                    ((TextView) helper.getView(R.id.tv_author)).setText(context.getString(R.string.app_update)+item.getLastchapter());
                }
                break;
        }
    }
}
