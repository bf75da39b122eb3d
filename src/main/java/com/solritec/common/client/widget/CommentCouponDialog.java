/*
 * Fills the base dialog's title and content with the given texts, labels the cancel view with the
 * got-it string and hides the confirm view, leaving a single button.
 */
package com.solritec.common.client.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solritec.common.client.R;

/**
 * Tells of vouchers received: the reward text, the voucher count, and one close button (cancel).
 */
public class CommentCouponDialog extends ReadingCommonDialog {
    private String title;
    private String info;

    public CommentCouponDialog(Context context, String title, String info) {
        super(context);
        this.title = title;
        this.info = info;
    }

    @Override
    protected void bind(TextView mTitle, TextView mContent, TextView mTcancel, TextView mTconfirm) {
        mTitle.setText(title);
        mContent.setText(info);
        mTcancel.setText(R.string.reading_got_it);
        // With confirm gone, cancel is the only button left in the dialog.
        mTconfirm.setVisibility(View.GONE);
    }
}
