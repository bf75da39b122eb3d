package com.solsabex.freemanga.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.ChapterListModel;

import java.util.List;

/**
 * Horizontal catalogue row of the comic detail screen: a head item (type 35) and a foot item
 * (type 34) that open the full catalogue, and one item per chapter (type 33).
 */
public class ComicChapterRvAdapter extends BaseMultiItemQuickAdapter<ChapterListModel, BaseViewHolder> {

    public ComicChapterRvAdapter(List<ChapterListModel> data, Context context) {
        super(data);
        addItemType(33, R.layout.item_catalogue_chapter);
        addItemType(35, R.layout.item_catalogue_head);
        addItemType(34, R.layout.item_catalogue_foot);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterListModel item) {
        switch (helper.getItemViewType()) {
            case 33:
                helper.setText(R.id.tv_ca_title, item.getTitle());
                helper.addOnClickListener(R.id.rl_root, R.id.tv_ca_title);
                break;
            case 35:
                helper.addOnClickListener(R.id.rl_ca_left_root);
                break;
            case 34:
                helper.addOnClickListener(R.id.rl_ca_right_root);
                break;
        }
    }
}
