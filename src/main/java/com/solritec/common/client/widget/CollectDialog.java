package com.solritec.common.client.widget;

import android.content.Context;
import android.widget.TextView;

import com.solritec.common.client.R;

/**
 * Asks whether to add the book to the bookcase: a title, a tip, and cancel / confirm.
 */
public class CollectDialog extends ReadingCommonDialog {
    private String title;
    private String tips;

    public CollectDialog(Context context, String title, String tips) {
        super(context);
        this.title = title;
        this.tips = tips;
    }

    @Override
    protected void bind(TextView mTitle, TextView mContent, TextView mTcancel, TextView mTconfirm) {
        mTitle.setText(title);
        mContent.setText(tips);
        mTcancel.setText(R.string.app_cancel);
        mTconfirm.setText(R.string.unCollect);
    }
}
