package com.solritec.common.client.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solritec.common.client.R;

/**
 * Asks whether to add the book to the bookcase: a title, a tip, and cancel / confirm.
 */
public class CollectDialog extends AlertDialog {
    private String title;
    private String tips;

    private onClickListener listener;

    public interface onClickListener {

        void OnClickCancel();

        void OnClickConfirm();
    }

    public CollectDialog(Context context, String title, String tips) {
        super(context);
        this.title = title;
        this.tips = tips;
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
        mContent.setText(tips);
        mTcancel.setText(R.string.app_cancel);
        mTconfirm.setText(R.string.collect);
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
