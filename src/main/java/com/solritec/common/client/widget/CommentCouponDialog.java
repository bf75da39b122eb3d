package com.solritec.common.client.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solritec.common.client.R;

/**
 * Tells of vouchers received: the reward text, the voucher count, and one close button (cancel).
 */
public class CommentCouponDialog extends AlertDialog {
    private String title;
    private String info;

    private onClickListener listener;

    public interface onClickListener {

        void OnClickCancel();

        void OnClickConfirm();
    }

    public CommentCouponDialog(Context context, String title, String info) {
        super(context);
        this.title = title;
        this.info = info;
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
        mContent.setText(info);
        mTcancel.setText(R.string.reading_got_it);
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
