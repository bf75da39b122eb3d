/*
 * Binds coupon rows, where 13 is the only registered view type and uses the item_coupon_list
 * layout. convert fills in the source and validity text. It then picks the button, the iv_overtime
 * badge and the ticket background from the coupon's status. Every bound row reports btn_goto taps
 * through the adapter's child-click listener.
 */
package com.solsabex.freemanga.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.CouponListEntity;

import java.util.List;

public class CouponListAdapter extends BaseMultiItemQuickAdapter<CouponListEntity, BaseViewHolder> {

    private Context context;

    public CouponListAdapter(List<CouponListEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(13, R.layout.item_coupon_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponListEntity response) {
        holder.addOnClickListener(R.id.btn_goto);
        // Rows of any type other than 13 get only the click registration above.
        if (holder.getItemViewType() == 13) {
            ((TextView) holder.getView(R.id.iv_from)).setText(response.getFrom());
            ((TextView) holder.getView(R.id.tv_commenttime)).setText(context.getString(R.string.app_term_validity) + response.getEndtime());
            // Status 0 sets every view the other branches change: text, enabled state, visibility,
            // selection, badge and background. This fully resets a recycled holder that last
            // showed a status 1 or 2 row.
            if (response.getStatus() == 0) {
                ((Button) holder.getView(R.id.btn_goto)).setText(context.getString(R.string.app_to_use));
                holder.getView(R.id.btn_goto).setEnabled(true);
                holder.getView(R.id.btn_goto).setVisibility(View.VISIBLE);
                ((Button) holder.getView(R.id.btn_goto)).setSelected(false);
                holder.getView(R.id.iv_overtime).setVisibility(View.GONE);
                holder.getView(R.id.rl_root).setBackgroundResource(R.mipmap.img_ticket_shadow_01);
            } else {
                holder.getView(R.id.rl_root).setBackgroundResource(R.mipmap.img_ticket_shadow_02);
                // Status 1 keeps the button visible but disabled and selected, so it shows
                // app_used and Android delivers no click for it. Status 2 hides the button and
                // shows iv_overtime instead.
                if (response.getStatus() == 1) {
                    holder.getView(R.id.btn_goto).setEnabled(false);
                    ((Button) holder.getView(R.id.btn_goto)).setText(context.getString(R.string.app_used));
                    holder.getView(R.id.btn_goto).setVisibility(View.VISIBLE);
                    ((Button) holder.getView(R.id.btn_goto)).setSelected(true);
                    holder.getView(R.id.iv_overtime).setVisibility(View.GONE);
                } else if (response.getStatus() == 2) {
                    holder.getView(R.id.btn_goto).setVisibility(View.GONE);
                    holder.getView(R.id.iv_overtime).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
