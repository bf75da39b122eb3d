/*
 * Binds home news rows of view type 2 with a cover, title, author, a single tag label and a view
 * count formatted by NumberUtils.amountConversion. The three click targets are registered before
 * the type check, so they apply to every bound row.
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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.NumberUtils;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.XCFlowLayout;

import java.util.List;

public class HomeNewsRvAdapter extends BaseMultiItemQuickAdapter<BookListModel, BaseViewHolder> {
    private Context context;

    public HomeNewsRvAdapter(List<BookListModel> data, Context context) {
        super(data);
        this.context = context;
        addItemType(2, R.layout.item_home_c_adapter);
    }


    /**
     * Turns the whole tag string into one grey label without splitting it, so "Funny/Romance"
     * shows as a single label with that text. The flow is emptied first so a recycled holder drops
     * the previous label. A string that Tools.isEmptyString rejects leaves the flow empty.
     */
    private void addTags(XCFlowLayout flowLayout, String tags) {
        flowLayout.removeAllViews();
        // Each label is 14dp high with a 9dp right margin, both converted to pixels by
        // Tools.dip2px.
        ViewGroup.MarginLayoutParams mTemp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Tools.dip2px(context, 14));
        mTemp.rightMargin = Tools.dip2px(context, 9);
        if (!Tools.isEmptyString(tags)) {
            TextView textView = new TextView(context);
            textView.setText(tags);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(context, 14)));
            // The dimension is read in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
            // scaling it again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.app_lable_margin));
            textView.setTextColor(context.getResources().getColor(R.color.text_999999));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            flowLayout.addView(textView, mTemp);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, BookListModel response) {
        holder.addOnClickListener(R.id.iv_home_image);
        holder.addOnClickListener(R.id.rl_home_content);
        holder.addOnClickListener(R.id.rl_home_read);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 2:
                // getPic, not getBigpic, supplies this cover, and no placeholder is given.
                ImageLoaderUtil.LoadImage(context, response.getPic(), (ImageView) holder.getView(R.id.iv_home_image));
                ((TextView) holder.getView(R.id.tv_home_title)).setText(response.getTitle());
                ((TextView) holder.getView(R.id.tv_home_author)).setText(response.getAuthor());
                addTags((XCFlowLayout) holder.getView(R.id.xc_home_c), response.getTag());
                ((TextView) holder.getView(R.id.tv_home_pop)).setText(NumberUtils.amountConversion(response.getNum_look()));
                break;
        }
    }
}
