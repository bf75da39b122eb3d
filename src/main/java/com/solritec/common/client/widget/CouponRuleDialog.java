/*
 * Fills the base dialog's title and content with the given rule texts, labels the cancel view with
 * the go-sign string and hides confirm, so one button remains.
 */
package com.solritec.common.client.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solritec.common.client.R;

/**
 * Shows the voucher rules; its one button (cancel) leads to daily sign-in.
 */
public class CouponRuleDialog extends ReadingCommonDialog {
    /**
     * Held from the constructor until bind writes them into the views.
     */
    private String title;
    private String content;

    public CouponRuleDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void bind(TextView mTitle, TextView mContent, TextView mTcancel, TextView mTconfirm) {
        mTitle.setText(title);
        mContent.setText(content);
        mTcancel.setText(R.string.reading_go_sign);
        mTconfirm.setVisibility(View.GONE);
    }
}
