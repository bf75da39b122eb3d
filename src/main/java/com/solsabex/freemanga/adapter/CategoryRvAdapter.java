/*
 * Binds book items of type 2 into the category grid: it sizes the cover view, sets the title,
 * loads the cover from the item's pic, and registers the cover, the title and rl_shop as
 * child-click targets. The Context is kept only for sizing and image loading.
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
import com.solritec.common.client.utils.ScreenUtil;

import java.util.List;

/**
 * Book cells of the category grid (item type 2): cover and title; the cell reports child clicks.
 */
public class CategoryRvAdapter extends BaseMultiItemQuickAdapter<BookListModel, BaseViewHolder> {
    private Context context;

    public CategoryRvAdapter(List<BookListModel> data, Context context) {
        super(data);
        this.context = context;
        addItemType(2, R.layout.item_home_h_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListModel item) {
        // Only item type 2 is bound here; an item that reports any other type gets no binding in
        // this switch.
        switch (helper.getItemViewType()) {
            case 2:
                ScreenUtil.setThreeHeightPhoto(context, (ImageView) helper.getView(R.id.iv_cover));
                // These ids are registered on every bind, and the host gets each tap through the
                // adapter's child click listener, where the view id tells which part was tapped.
                helper.addOnClickListener(R.id.iv_cover);
                helper.addOnClickListener(R.id.tv_title);
                helper.addOnClickListener(R.id.rl_shop);
                ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
                ImageLoaderUtil.LoadImage(context, item.getPic(), (ImageView) helper.getView(R.id.iv_cover));
                break;
        }
    }
}
