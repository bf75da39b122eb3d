/*
 * Fills the shared ReadingCommonDialog layout with a message and two button labels and hides the
 * title; the labels come from the constructor or from default string resources.
 */
package com.solritec.common.client.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solritec.common.client.R;

/**
 * A question with two answers. Empty button texts fall back to cancel / confirm.
 */
public class UnCollectDialog extends ReadingCommonDialog {
    private String cancel;
    private String confirm;
    private String content;

    public UnCollectDialog(Context context, String cancel, String confirm, String content) {
        super(context);
        this.cancel = cancel;
        this.confirm = confirm;
        this.content = content;
    }

    @Override
    protected void bind(TextView mTitle, TextView mContent, TextView mTcancel, TextView mTconfirm) {
        mTitle.setVisibility(View.GONE);
        mContent.setText(content);
        // Null and empty both count as unset; for example, passing "" keeps the default cancel
        // label.
        if (cancel == null || cancel.length() == 0) {
            mTcancel.setText(R.string.app_cancel);
        } else {
            mTcancel.setText(cancel);
        }
        // The same fallback applies to the confirm label.
        if (confirm == null || confirm.length() == 0) {
            mTconfirm.setText(R.string.reading_confirm);
        } else {
            mTconfirm.setText(confirm);
        }
    }
}
