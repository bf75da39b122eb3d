/*
 * Binds a sectioned list of preloaded comic comments. Section-head rows show a hot-comments title
 * and a publish icon picked from an application-wide activity status. Type-6 rows show one
 * comment's author, time, text, like and reply counts, and level badge. The last row also gets a
 * footer text view that opens the full comment page for the stored target id, and other rows hide
 * that footer if a recycled row still holds it. Clicks on the like icon, comment text, row root
 * and publish area are only registered here, so the adapter's child-click listener handles them.
 */
package com.solsabex.freemanga.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.NEWSApplication;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.ActStatus;
import com.solsabex.freemanga.bean.comic.CommentListEntity;
import com.solsabex.freemanga.bean.comic.PreloadComicComment;
import com.solsabex.freemanga.mvp.comment.CommentPageActivity;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.cirimage.IdentityImageView;

import java.util.List;

public class ComicCommentWithHeadMultipleItemAdapter extends BaseSectionMultiItemQuickAdapter<PreloadComicComment, BaseViewHolder> {

    /**
     * Target id handed to CommentPageActivity.start when the footer under the last row is tapped.
     * It is set once in the constructor.
     */
    String commentTargetId;
    TextView tempTextView;

    /**
     * Registers type 6 with the comment row layout. mContext is assigned here because the footer,
     * the time formatting and the string lookups all read it.
     */
    public ComicCommentWithHeadMultipleItemAdapter(int layoutResId,  List data, Context context, String commentTargetId) {
        super(layoutResId, data);
        addItemType(6, R.layout.item_detail_comment);
        mContext = context;
        this.commentTargetId = commentTargetId;
        tempTextView = new TextView(mContext);
    }

    @Override
    @SuppressLint("ResourceType")
    protected void convert(BaseViewHolder helper, PreloadComicComment item) {
        int itemType = helper.getItemViewType();
        // Only type-6 rows are bound in this method.
        if (itemType == 6) {
            // getBean() must be non-null for type-6 items, because its fields are read before any
            // null check further down.
            CommentListEntity bean = item.getBean();
            helper.setText(R.id.tv_nick, bean.getUname());
            // getCtime() is unboxed with longValue(), so a comment without a time throws here.
            helper.setText(R.id.tv_time, Tools.convertTimeToFormat(mContext, bean.getCtime().longValue()));
            helper.setText(R.id.tv_commentinfo, bean.getContent());
            helper.setText(R.id.tv_zan_num, bean.getLike_count() + "");
            // A has_like of 1 selects the like icon and any other value deselects it, so a
            // recycled row never keeps a stale selection.
            helper.getView(R.id.iv_good).setSelected(bean.getHas_like().intValue() == 1);
            helper.setText(R.id.tv_comment_num, bean.getReply_count() + "");
            helper.addOnClickListener(R.id.iv_good);
            helper.addOnClickListener(R.id.tv_commentinfo);
            helper.addOnClickListener(R.id.ll_root);
            final TextView textView = helper.getView(R.id.tv_chapterfrom);

            // With a null head url no image load is started for the avatar.
            if (bean != null && bean.getUhead() != null) {
                ImageLoaderUtil.LoadImage(mContext, bean.getUhead(), ((IdentityImageView) helper.getView(R.id.iv_headicon)).getBigCircleImageView());
            }
            ((IdentityImageView) helper.getView(R.id.iv_headicon)).getSmallCircleImageView().setVisibility(View.GONE);
            if (bean != null && bean.getUlevel() != null) {
                // Levels 1 and 3 show the small badge. Other levels, or none, keep it hidden.
                switch (bean.getUlevel()) {
                    case 1:
                        ((IdentityImageView) helper.getView(R.id.iv_headicon)).getSmallCircleImageView().setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ((IdentityImageView) helper.getView(R.id.iv_headicon)).getSmallCircleImageView().setVisibility(View.VISIBLE);
                        break;
                }
            }
            //最后一个
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_root);
                TextView textview = new TextView(mContext);
                // The tag lets the else branch find this footer on a row that is no longer last.
                textview.setTag("123");
                // The footer is full width and 40 dp high, converted to pixels for the current
                // density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Tools.dip2px(mContext, 40));
                textview.setGravity(Gravity.CENTER);
                textview.setLayoutParams(layoutParams);

                textview.setText(mContext.getString(R.string.app_total_comment));
                textview.setTextColor(mContext.getResources().getColor(R.color.text_212121));
                textview.setTextSize(12);
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentPageActivity.start(mContext, commentTargetId);
                    }
                });

                // Id 1 marks the footer so that a recycled row already holding one does not get a
                // second one. In that case the new text view is dropped and the existing footer is
                // made visible instead.
                textview.setId(1);
                if (linearLayout.findViewById(1) == null) {
                    linearLayout.addView(textview);
                } else {
                    // a recycled row may still hold the footer hidden from an earlier bind
                    linearLayout.findViewById(1).setVisibility(View.VISIBLE);
                }
            } else {
                LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_root);
                // Rows that are not last only hide the footer. It stays attached and is shown
                // again if the row becomes last.
                if (linearLayout.findViewWithTag("123") != null) {
                    linearLayout.findViewWithTag("123").setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PreloadComicComment item) {

        TextView tv_hottopic = (TextView) helper.getView(R.id.tv_hottopic);

        RelativeLayout rl_publishtopic = (RelativeLayout) helper.getView(R.id.rl_publishtopic);

        TextView tv_hottopic_num = (TextView) helper.getView(R.id.tv_hottopic_num);

        ImageView iv_createtopic = (ImageView) helper.getView(R.id.iv_createtopic);

        TextView tv_createtopic = (TextView) helper.getView(R.id.tv_createtopic);

        ImageView iv_topgetcommentcoupon = helper.getView(R.id.iv_topgetcommentcoupon);
        tv_hottopic.setText(mContext.getString(R.string.app_hot_comments));
        helper.addOnClickListener(R.id.rl_publishtopic);
        // The ActStatus stored under "act_key" in the application extras chooses the icon. A
        // comment value of 1 selects icon_read_comment01, and any other status, including a null
        // comment, selects icon_edit_red. Without extras or without the key, the icon is left as
        // it was.
        if (NEWSApplication.getInstance().getExtras() != null) {
            if (NEWSApplication.getInstance().getExtras().get("act_key") != null) {
                ActStatus status = (ActStatus) NEWSApplication.getInstance().getExtras().get("act_key");
                if (status != null && status.getComment() != null && status.getComment() == 1) {
                    if (iv_createtopic != null) {
                        iv_createtopic.setImageResource(R.mipmap.icon_read_comment01);
                    }
                } else {
                    if (iv_createtopic != null) {
                        iv_createtopic.setImageResource(R.mipmap.icon_edit_red);
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count is passed through unchanged. The last-row check in convert compares against
        // it.
        int employeeCount = super.getItemCount();
        return employeeCount;
    }

}
