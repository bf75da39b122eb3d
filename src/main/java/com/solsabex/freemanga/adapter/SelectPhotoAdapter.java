/*
 * Binds avatar icons of type 26 and marks the one at selectedPosition, counted in data positions.
 * setSelectedPosition only stores the index, so the caller must refresh the list; clearSelection
 * resets it to -1 and redraws every cell.
 */
package com.solsabex.freemanga.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.IconEntity;
import com.solritec.common.client.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Avatar icons (item type 26). The selected cell is shown selected; a tap is reported through
 * rl_item_photo.
 */
public class SelectPhotoAdapter extends BaseMultiItemQuickAdapter<IconEntity, BaseViewHolder> {
    private Activity activity;
    /**
     * -1 means no icon is selected, because no data index equals it.
     */
    private int selectedPosition = -1;

    public SelectPhotoAdapter(List<IconEntity> data, Activity activity) {
        super(data);
        this.activity = activity;
        addItemType(26, R.layout.item_select_photo);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, IconEntity item) {
        helper.addOnClickListener(R.id.rl_item_photo);
        // The data index is the adapter position minus the header count. For example, with one
        // header, the cell at adapter position 3 is index 2, which is selected when
        // selectedPosition is 2.
        helper.getView(R.id.rl_item_photo).setSelected(helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition);
        ImageLoaderUtil.LoadImage(activity, item.getUrl(), (ImageView) helper.getView(R.id.iv_photo_item));
    }
}
