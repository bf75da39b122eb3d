/*
 * Bookshelf adapter with three row kinds: type 3 collection cards, type 10 horizontal history
 * items, and type 5 list rows with reading progress. Types 3 and 5 show a selection icon in edit
 * mode, filled when item.getIsSelect() is true. setEditMode only changes the field. Rows that are
 * already bound keep their old look until they are bound again.
 */
package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.BookListModel;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.ScreenUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.RoundedImagView;
import com.solritec.common.client.widget.XCFlowLayout;

import java.util.List;

public class BookSelfRvAdapter extends BaseMultiItemQuickAdapter<BookListModel, BaseViewHolder> {
    private Context context;
    /**
     * Read by convert for types 3 and 5. Changing it does not trigger a redraw by itself.
     */
    protected boolean editMode = false;

    public BookSelfRvAdapter(List<BookListModel> data, Context context) {
        super(data);
        this.context = context;
        addItemType(3, R.layout.item_collection);
        addItemType(10, R.layout.item_history_h);
        addItemType(5, R.layout.item_comicleftpic);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Shows the whole tag string as a single label and does not split it. Clearing first removes
     * the label from any previously bound book. A null or empty tag leaves the layout empty.
     */
    private void addTags(XCFlowLayout ll, String tag) {


        ll.removeAllViews();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Tools.dip2px(context, 14));
        // Only a 9dp right margin separates the label from anything after it.
        params.rightMargin = Tools.dip2px(context, 9);
        if (!Tools.isEmptyString(tag)) {

                final TextView textView = new TextView(context);
                textView.setText(tag);
                textView.setSingleLine(true);
                textView.setGravity(Gravity.CENTER);
                // addView below replaces these with params, so the width becomes WRAP_CONTENT.
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2px(context, 14)));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) context.getResources().getDimensionPixelOffset(R.dimen.app_lable_margin));
                textView.setTextColor(context.getResources().getColor(R.color.text_999999));
                // The empty listener makes the label consume taps, so tapping it does not open the
                // book.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                ll.addView(textView, params);


        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListModel item) {
        switch (helper.getItemViewType()) {
            case 3:
                ScreenUtil.setThreeHeightPhoto(context, (ImageView) helper.getView(R.id.iv_image));
                helper.addOnClickListener(R.id.ll_item);
                helper.addOnClickListener(R.id.iv_image);
                // Outside edit mode the selection icon is hidden. In edit mode a null isSelect
                // counts as not selected.
                if (!editMode) {
                    ((ImageView) helper.getView(R.id.iv_image_select)).setVisibility(View.GONE);
                } else {
                    if (item.getIsSelect() != null && item.getIsSelect()) {
                        ((ImageView) helper.getView(R.id.iv_image_select)).setImageResource(R.mipmap.icon_choose_pre);
                    } else {
                        ((ImageView) helper.getView(R.id.iv_image_select)).setImageResource(R.mipmap.icon_choose);
                    }
                    ((ImageView) helper.getView(R.id.iv_image_select)).setVisibility(View.VISIBLE);
                }
                ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());

                // The update badge shows only when if_update is exactly 1; a null value hides it.
                helper.getView(R.id.iv_gengxin).setVisibility(item.getIf_update() != null && item.getIf_update() == 1 ? View.VISIBLE : View.GONE);
                ImageLoaderUtil.LoadImage(context, item.getPic(), (RoundedImagView) helper.getView(R.id.iv_image));


                addTags((XCFlowLayout) helper.getView(R.id.xc_bookshelf), item.getTag());
                break;
            case 10:
                helper.addOnClickListener(R.id.ll_item);
                helper.addOnClickListener(R.id.iv_image);

                ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
                // The cover is loaded into a plain ImageView, unlike type 3, which uses
                // RoundedImagView.
                ImageLoaderUtil.LoadImage(context, item.getPic(), (ImageView) helper.getView(R.id.iv_image));

                // When lastchapter is null the progress label is cleared. Otherwise it shows the
                // last read chapter name, a slash and the last chapter, or 未读 when nothing was
                // read.
                if (item.getLastchapter() != null) {
                    ((TextView) helper.getView(R.id.tv_index_reader)).setText(item.getLastReadChapter() == null ? "未读" : item.getLastReadChapter().getName() + "/" + item.getLastchapter());
                } else {
                    ((TextView) helper.getView(R.id.tv_index_reader)).setText("");
                }

                break;
            case 5:

                helper.addOnClickListener(R.id.ll_root);
                helper.addOnClickListener(R.id.iv_image);
                helper.addOnClickListener(R.id.rl_read);

                ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
                // Without a last-read chapter name, the label falls back to app_tips followed by
                // "1".
                if (item.getLastReadChapter() != null && item.getLastReadChapter().getName() != null) {
                    ((TextView) helper.getView(R.id.tv_read)).setText(context.getString(R.string.app_read_to)+item.getLastReadChapter().getName());
                } else {
                    ((TextView) helper.getView(R.id.tv_read)).setText(context.getString(R.string.app_read_to)+context.getString(R.string.app_tips) + "1");
                }
                // A null ifend counts as not finished and falls to the update label with
                // lastchapter. A finished comic shows lastNumChapter instead.
                if (item.getIfend() != null && item.getIfend() == 1) {
                    ((TextView) helper.getView(R.id.tv_total)).setText(context.getString(R.string.app_comic_end) + context.getString(R.string.app_tips)+item.getLastNumChapter());
                } else {
                    ((TextView) helper.getView(R.id.tv_total)).setText(context.getString(R.string.app_update)+item.getLastchapter());
                }
                // In edit mode the read button is hidden, so its registered click cannot fire
                // while items are being selected.
                if (!editMode) {
                    ((RelativeLayout) helper.getView(R.id.rl_read)).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_image_select)).setVisibility(View.GONE);
                } else {
                    ((RelativeLayout) helper.getView(R.id.rl_read)).setVisibility(View.GONE);
                    if (item.getIsSelect() != null && item.getIsSelect()) {
                        ((ImageView) helper.getView(R.id.iv_image_select)).setImageResource(R.mipmap.icon_choose_pre);
                    } else {
                        ((ImageView) helper.getView(R.id.iv_image_select)).setImageResource(R.mipmap.icon_choose);
                    }
                    ((ImageView) helper.getView(R.id.iv_image_select)).setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.iv_gengxin).setVisibility(item.getIf_update() != null && item.getIf_update() == 1 ? View.VISIBLE : View.GONE);
                ImageLoaderUtil.LoadImage(context, item.getPic(), (ImageView) helper.getView(R.id.iv_image));
                break;
            // Other item types get no binding.
            default:
                break;
        }
    }
}
