/*
 * Binds reading-history rows of view type 25 with a title, a cover image and a progress line built
 * from the last read chapter and the last chapter number.
 */
package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solritec.common.client.utils.ImageLoaderUtil;

import java.util.List;

public class HomeHistoryRvAdapter extends BaseMultiItemQuickAdapter<BookListModel, BaseViewHolder> {
    private Context context;

    public HomeHistoryRvAdapter(List<BookListModel> data, Context context) {
        super(data);
        this.context = context;
        // 25 is the only registered type, so convert binds nothing for any other type.
        addItemType(25, R.layout.item_history_w);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookListModel response) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 25:
                // Both the whole item and its image report taps through the adapter's child-click
                // listener.
                holder.addOnClickListener(R.id.ll_item);
                holder.addOnClickListener(R.id.iv_image);
                ((TextView) holder.getView(R.id.tv_title)).setText(response.getTitle());
                ImageLoaderUtil.LoadImage(context, response.getBigpic(), (ImageView) holder.getView(R.id.iv_image));
                // Progress is shown only when both chapters are known; otherwise the text is
                // cleared. With prefix P, chapter 12 of 30 reads "P12/P30".
                if (response.getLastReadChapter() != null && response.getLastNumChapter() != null) {
                    // The app_tips prefix goes before both numbers. The read side comes from
                    // getChapter on the last read chapter object, and the total comes straight
                    // from getLastNumChapter.
                    String index = context.getString(R.string.app_tips) + response.getLastReadChapter().getChapter() + "/" + context.getString(R.string.app_tips) + response.getLastNumChapter();
                    ((TextView) holder.getView(R.id.tv_index_reader)).setText(index);
                } else {
                    ((TextView) holder.getView(R.id.tv_index_reader)).setText("");
                }
                break;
        }
    }
}
