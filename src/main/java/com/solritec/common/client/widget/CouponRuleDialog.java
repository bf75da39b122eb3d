package com.solritec.common.client.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solritec.common.client.R;

/**
 * Shows the voucher rules; its one button (cancel) leads to daily sign-in.
 */
public class CouponRuleDialog extends AlertDialog {
    private String title;
    private String content;

    private onClickListener listener;

    public interface onClickListener {

        void OnClickCancel();

        void OnClickConfirm();
    }

    public CouponRuleDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reading_common);
        TextView mTitle = (TextView) findViewById(R.id.tv_title);
        TextView mContent = (TextView) findViewById(R.id.tv_content);
        TextView mTcancel = (TextView) findViewById(R.id.tv_cancel);
        TextView mTconfirm = (TextView) findViewById(R.id.tv_confirm);
        mTitle.setText(title);
        mContent.setText(content);
        mTcancel.setText(R.string.reading_go_sign);
        mTconfirm.setVisibility(View.GONE);
        mTcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnClickCancel();
                }
            }
        });
        mTconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnClickConfirm();
                }
            }
        });
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }
}
