/*
 * Binds message items of type 15: it sets the title, loads the cover from the item's pic into the
 * cover view through ImageLoaderUtil, and registers the card, the cover and the title as
 * child-click targets.
 */
package com.solsabex.freemanga.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.MessagesinfoListModel;
import com.solritec.common.client.utils.ImageLoaderUtil;

import java.util.List;

/**
 * Message rows (item type 15): cover and text; card, cover and title report clicks.
 */
public class MessagesRvAdapter extends BaseMultiItemQuickAdapter<MessagesinfoListModel, BaseViewHolder> {
    private Activity activity;

    public MessagesRvAdapter(List<MessagesinfoListModel> data, Activity activity) {
        super(data);
        this.activity = activity;
        addItemType(15, R.layout.item_messages);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessagesinfoListModel item) {
        // Registration is repeated on each bind, so a recycled row keeps reporting taps, and the
        // host tells the three targets apart by view id.
        helper.addOnClickListener(R.id.cv_root);
        helper.addOnClickListener(R.id.iv_cover);
        helper.addOnClickListener(R.id.tv_title);
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
        ImageLoaderUtil.LoadImage(activity, item.getPic(), (ImageView) helper.getView(R.id.iv_cover));
    }
}
