/*
 * Binds the sectioned home page, with section header rows going through convertHead and content
 * rows through convert. Each content item wraps a BookListModel reached with getBean. Types 9, 8
 * and 10 are cover cards that differ only in how ScreenUtil sizes the cover, which image field is
 * loaded and which placeholder is used. Type 24 is a bottom row with two buttons. All cover cards
 * use addTags, which shows the whole tag string as one label.
 */
package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solsabex.freemanga.bean.comic.PreloadHomeModel;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.ScreenUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.XCFlowLayout;

import java.util.List;

public class HomeWithHeadMultipleItemAdapter extends BaseSectionMultiItemQuickAdapter<PreloadHomeModel, BaseViewHolder> {

    /**
     * The int and the list go to the section base class unchanged. The context is stored in the
     * inherited mContext field, which addTags and the image loads read.
     */
    public HomeWithHeadMultipleItemAdapter(int pageSize, List data, Context mContext) {
        super(pageSize, data);
        addItemType(9, R.layout.item_home_w_adapter);
        addItemType(8, R.layout.item_home_h_adapter);
        addItemType(10, R.layout.item_home_wh_adapter);
        addItemType(24, R.layout.item_home_bottom);
        this.mContext = mContext;
    }

    /**
     * Empties the flow first so a recycled holder drops its old label. It then adds one grey label
     * holding the entire tag string, or nothing when Tools.isEmptyString rejects the string. Sizes
     * are given in dp and converted to pixels by Tools.dip2px.
     */
    private void addTags(XCFlowLayout flowLayout, String tags) {
        flowLayout.removeAllViews();
        ViewGroup.MarginLayoutParams tagParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Tools.dip2px(mContext, 16));
        tagParams.rightMargin = Tools.dip2px(mContext, 9);
        if (!Tools.isEmptyString(tags)) {
            TextView textView = new TextView(mContext);
            textView.setText(tags);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Tools.dip2px(mContext, 14)));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.message_content_font));
            textView.setTextColor(mContext.getResources().getColor(R.color.text_999999));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            flowLayout.addView(textView, tagParams);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, PreloadHomeModel response) {
        // Read for every row, but type 24 never uses it, so the bottom row does not depend on its
        // bean.
        BookListModel bean = response.getBean();
        int viewType = holder.getItemViewType();
        switch (viewType) {
            // Type 9 sizes the cover with setWidthPhoto and loads bigpic with the recom_02
            // placeholder.
            case 9:
                holder.addOnClickListener(R.id.iv_cover);
                holder.addOnClickListener(R.id.tv_title);
                holder.addOnClickListener(R.id.rl_shop);
                ScreenUtil.setWidthPhoto(mContext, (ImageView) holder.getView(R.id.iv_cover));
                ImageLoaderUtil.LoadImageWithPlaceHolder(mContext, bean.getBigpic(), (ImageView) holder.getView(R.id.iv_cover), R.mipmap.icon_bg_logo_recom_02);
                ((TextView) holder.getView(R.id.tv_title)).setText(bean.getTitle());
                addTags((XCFlowLayout) holder.getView(R.id.xcflowLayout_home), bean.getTag());
                break;
            // Type 8 sizes the cover with setThreeHeightPhoto and loads pic with the recom_01
            // placeholder.
            case 8:
                holder.addOnClickListener(R.id.iv_cover);
                holder.addOnClickListener(R.id.tv_title);
                holder.addOnClickListener(R.id.rl_shop);
                ScreenUtil.setThreeHeightPhoto(mContext, (ImageView) holder.getView(R.id.iv_cover));
                ImageLoaderUtil.LoadImageWithPlaceHolder(mContext, bean.getPic(), (ImageView) holder.getView(R.id.iv_cover), R.mipmap.icon_bg_logo_recom_01);
                ((TextView) holder.getView(R.id.tv_title)).setText(bean.getTitle());
                addTags((XCFlowLayout) holder.getView(R.id.xcflowLayout_home), bean.getTag());
                break;
            // Type 10 matches type 9 except that the cover is sized with setOneHeightPhoto.
            case 10:
                holder.addOnClickListener(R.id.iv_cover);
                holder.addOnClickListener(R.id.tv_title);
                holder.addOnClickListener(R.id.rl_shop);
                ScreenUtil.setOneHeightPhoto(mContext, (ImageView) holder.getView(R.id.iv_cover));
                ImageLoaderUtil.LoadImageWithPlaceHolder(mContext, bean.getBigpic(), (ImageView) holder.getView(R.id.iv_cover), R.mipmap.icon_bg_logo_recom_02);
                ((TextView) holder.getView(R.id.tv_title)).setText(bean.getTitle());
                addTags((XCFlowLayout) holder.getView(R.id.xcflowLayout_home), bean.getTag());
                break;
            // The bottom row binds no data and only routes its more and change buttons to the
            // child-click listener.
            case 24:
                holder.addOnClickListener(R.id.btn_home_more);
                holder.addOnClickListener(R.id.btn_home_change);
                break;
        }
    }

    /**
     * Header rows show the section name from item.header and report taps on R.id.more through the
     * child-click listener.
     */
    @Override
    protected void convertHead(BaseViewHolder holder, PreloadHomeModel item) {
        holder.setText(R.id.header, item.header.getName());
        holder.addOnClickListener(R.id.more);
    }

    /**
     * Defers entirely to the base class count.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
