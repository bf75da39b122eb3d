/*
 * Binds rows of view type 16 with a cover sized by ScreenUtil, the title, and a tv_info line that
 * is hidden whenever lastchapter is present.
 */
package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.ScreenUtil;

import java.util.List;

public class LikeRvAdapter extends BaseMultiItemQuickAdapter<BookListModel, BaseViewHolder> {
    private Context context;

    public LikeRvAdapter(List<BookListModel> data, Context context) {
        super(data);
        this.context = context;
        // 16 is the only registered type, so convert binds nothing for other types.
        addItemType(16, R.layout.item_like_adapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookListModel response) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 16:
                ScreenUtil.setThreeHeightPhoto(context, (ImageView) holder.getView(R.id.iv_cover));
                // The whole row and the cover both report taps through the adapter's child-click
                // listener.
                holder.addOnClickListener(R.id.ll_root);
                holder.addOnClickListener(R.id.iv_cover);
                ((TextView) holder.getView(R.id.tv_title)).setText(response.getTitle());
                // getPic, not getBigpic, supplies the cover, and no placeholder is given.
                ImageLoaderUtil.LoadImage(context, response.getPic(), (ImageView) holder.getView(R.id.iv_cover));
                // tv_info is shown again for a row without lastchapter, since a recycled
                // holder may have hidden it.
                if (response.getLastchapter() != null) {
                    ((TextView) holder.getView(R.id.tv_info)).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tv_info)).setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
