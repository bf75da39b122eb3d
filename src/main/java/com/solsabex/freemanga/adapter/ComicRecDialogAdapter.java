/*
 * Binds recommended books into type-23 home-style cells. Each cell shows a cover sized by
 * ScreenUtil and loaded with a placeholder, the title, and a line combining the last chapter with
 * a finished or updating label. The user avatar and name from the shared layout are hidden. Clicks
 * on the cover, title and shop area are registered for the adapter's child-click listener.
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
import com.solritec.common.client.widget.cirimage.IdentityImageView;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class ComicRecDialogAdapter extends BaseMultiItemQuickAdapter<BookListModel, BaseViewHolder> {
    private Context context;

    public ComicRecDialogAdapter(List<BookListModel> list, Context context) {
        super(list);
        this.context = context;
        // Only type 23 has a layout, so BookListModel items must report 23 as their item type.
        addItemType(23, R.layout.item_home_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListModel item) {
        int itemViewType = helper.getItemViewType();
        // These listeners are registered for every row before the type switch, whatever its type.
        helper.addOnClickListener(R.id.iv_cover);
        helper.addOnClickListener(R.id.tv_title);
        helper.addOnClickListener(R.id.rl_shop);
        switch (itemViewType) {
            case 23:
                //设置固定高度，和图片比例
                ScreenUtil.setThreeHeightPhoto(context, (ImageView) helper.getView(R.id.iv_cover));
                //隐藏掉用户相关的内容
                ((IdentityImageView) helper.getView(R.id.iv_usericon)).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_username)).setVisibility(View.GONE);
                // Shows ic_loading while the cover loads, with the default fade animation turned
                // off.
                ImageLoaderUtil.LoadImage(context, item.getPic(), ((ImageView) helper.getView(R.id.iv_cover)), new RequestOptions().dontAnimate().placeholder(R.mipmap.ic_loading));
                ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
                // getIfend() is unboxed and must be non-null. A value of 1 (finished) prefixes the
                // last chapter with app_total, and any other value prefixes it with app_update.
                if (item.getIfend().intValue() == 1) {
                    ((TextView) helper.getView(R.id.tv_info)).setText(context.getString(R.string.app_total) + item.getLastchapter());
                } else {
                    ((TextView) helper.getView(R.id.tv_info)).setText(context.getString(R.string.app_update) + item.getLastchapter());
                }
                // Rows of any other type get only the click registrations above.
                break;
        }

    }
}
