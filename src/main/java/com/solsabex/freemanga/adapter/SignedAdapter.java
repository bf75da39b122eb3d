/*
 * Binds the sign-in week as cells of type 30. Each day number comes from the cell's data position,
 * and each reward's unit is chosen by the item's type.
 */
package com.solsabex.freemanga.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.SignNumEntity;

import java.util.List;

/**
 * One cell per day of the sign-in week (item type 30): the day, its reward (type 1 vouchers,
 * type 2 days) and a mark once signed.
 */
public class SignedAdapter extends BaseMultiItemQuickAdapter<SignNumEntity, BaseViewHolder> {
    private Activity activity;

    public SignedAdapter(List<SignNumEntity> data, Activity activity) {
        super(data);
        this.activity = activity;
        addItemType(30, R.layout.item_signed);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignNumEntity item) {
        // The day is worked out from position, not read from the item. With no header, adapter
        // position 0 gives day 1, and the seventh cell gives day 7.
        int day = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
        ((TextView) helper.getView(R.id.tv_sign_day)).setText(day + activity.getString(R.string.app_day));
        // Type 2 uses the day unit; any other type, including null, uses the reading-voucher unit.
        String unit = item.getType() != null && item.getType() == 2 ? activity.getString(R.string.app_day) : activity.getString(R.string.app_reading_voucher);
        ((TextView) helper.getView(R.id.tv_sign_reward)).setText("+" + item.getNum() + unit);
        // The signed mark shows only when ifsign equals 1, and it is GONE otherwise, so it takes
        // no space.
        helper.getView(R.id.iv_signed).setVisibility(item.getIfsign() == 1 ? View.VISIBLE : View.GONE);
    }
}
