/*
 * Binds comment entities into type-6 comment rows. Each row shows the nickname, formatted time,
 * content, like and reply counts, the like state, the avatar and the level badge. Clicks on the
 * like icon and the row root are registered for the adapter's child-click listener. Items without
 * a did are skipped entirely.
 */
package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.CommentListEntity;
import com.solritec.common.client.utils.ImageLoaderUtil;
import com.solritec.common.client.utils.Tools;
import com.solritec.common.client.widget.cirimage.IdentityImageView;

import java.util.List;

public class CommentsMuliteStateDetailAdapter extends BaseMultiItemQuickAdapter<CommentListEntity, BaseViewHolder> {
    private Context context;

    public CommentsMuliteStateDetailAdapter(List<CommentListEntity> data, Context context ) {
        super(data);
        this.context=context;
        // Only type 6 is registered, so every CommentListEntity in the list must report item type
        // 6.
        addItemType(6, R.layout.item_detail_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListEntity item) {
        // An item without a did returns before anything is set, so a recycled row keeps its old
        // content and gets no click registration.
        if (item.getDid()==null){
            return;
        }
        helper.setText(R.id.tv_nick,item.getUname());
        // getCtime() is unboxed here, so a comment without a time throws.
        helper.setText(R.id.tv_time, Tools.convertTimeToFormat(context,item.getCtime().longValue()));
        helper.setText(R.id.tv_commentinfo,item.getContent());
        helper.setText(R.id.tv_zan_num,item.getLike_count()+"");
        helper.setText(R.id.tv_comment_num,item.getReply_count()+"");
        // getHas_like() is compared to 1 after unboxing. A value of 1 selects the like icon and
        // any other value deselects it.
        helper.getView(R.id.iv_good).setSelected(item.getHas_like()==1);
        helper.addOnClickListener(R.id.iv_good);
        helper.addOnClickListener(R.id.ll_root);

        if (item!=null&&item.getUhead()!=null){
            // With a null head url no image load is started.
            ImageLoaderUtil.LoadImage(context,item.getUhead(),((IdentityImageView) helper.getView(R.id.iv_headicon)).getBigCircleImageView());
        }
        ((IdentityImageView) helper.getView(R.id.iv_headicon)).getSmallCircleImageView().setVisibility(View.GONE);
        if (item!=null&&item.getUlevel()!=null){
            // Levels 1 and 3 show the small badge. Other levels, or none, keep it hidden.
            switch (item.getUlevel()){
                case 1:
                    ((IdentityImageView) helper.getView(R.id.iv_headicon)).getSmallCircleImageView().setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ((IdentityImageView) helper.getView(R.id.iv_headicon)).getSmallCircleImageView().setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    private OnCommentClickListener listener;
    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    public interface OnCommentClickListener {
        /**
         * Callback for a comment click, giving the parent view, the clicked view and the position.
         * It is kept through setListener.
         */
        void onCommentClick(View parentView, View view, int position);
    }
}
