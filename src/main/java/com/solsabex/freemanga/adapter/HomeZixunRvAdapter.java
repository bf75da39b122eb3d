/*
 * Binds news rows of view type 7 with a cover, title, source site, description and a formatted
 * post time. The cover is the first picture entry's big URL, loaded without a referer. The cover
 * is sized by ScreenUtil on every bind, and clearing it when there are no pictures stops a
 * recycled holder from keeping the previous article's image. posttime is multiplied by 1000 before
 * Tools.convertTimeToFormat, so 1700 arrives as 1700000.
 */
package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.BookNewsInfo;
import com.solsabex.freemanga.bean.comic.BookNewsinfoListModel;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.ScreenUtil;
import com.solritec.common.client.utils.Tools;

import java.util.List;

public class HomeZixunRvAdapter extends BaseMultiItemQuickAdapter<BookNewsinfoListModel, BaseViewHolder> {
    private Context context;

    public HomeZixunRvAdapter(List<BookNewsinfoListModel> data, Context context) {
        super(data);
        this.context = context;
        // 7 is the only type registered here, so rows of other types get only the three click
        // registrations.
        addItemType(7, R.layout.item_home_news);
    }


    @Override
    protected void convert(BaseViewHolder holder, BookNewsinfoListModel response) {
        // The cover, title and whole card all report taps through the adapter's child-click
        // listener.
        holder.addOnClickListener(R.id.iv_cover);
        holder.addOnClickListener(R.id.tv_title);
        holder.addOnClickListener(R.id.cv_root);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 7:
                ScreenUtil.setOneHeightPhoto(context, (ImageView) holder.getView(R.id.iv_cover));
                // pic_urls entries must be BookNewsInfo; with no entry the cover is left
                // empty.
                if (!response.getPic_urls().isEmpty()) {
                    ImageLoaderUtil.LoadImageNoReferer(context, ((BookNewsInfo) response.getPic_urls().get(0)).getBig(), (ImageView) holder.getView(R.id.iv_cover));
                } else {
                    ((ImageView) holder.getView(R.id.iv_cover)).setImageDrawable(null);
                }
                ((TextView) holder.getView(R.id.tv_title)).setText(response.getTitle());
                ((TextView) holder.getView(R.id.tv_username)).setText(response.getSource_site());
                ((TextView) holder.getView(R.id.tv_info)).setText(response.getDescription());
                ((TextView) holder.getView(R.id.tv_uploadtime)).setText(Tools.convertTimeToFormat(context, response.getPosttime() * 1000));
                break;
        }
    }
}
