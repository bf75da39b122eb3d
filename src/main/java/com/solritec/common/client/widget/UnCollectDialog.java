package com.solritec.common.client.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solritec.common.client.R;

/**
 * A question with two answers. Empty button texts fall back to cancel / confirm.
 */
public class UnCollectDialog extends AlertDialog {
    private String cancel;
    private String confirm;
    private String content;

    private onClickListener listener;

    public interface onClickListener {

        void OnClickCancel();

        void OnClickConfirm();
    }

    public UnCollectDialog(Context context, String cancel, String confirm, String content) {
        super(context);
        this.cancel = cancel;
        this.confirm = confirm;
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
        mTitle.setVisibility(View.GONE);
        mContent.setText(content);
        if (cancel == null || cancel.length() == 0) {
            mTcancel.setText(R.string.app_cancel);
        } else {
            mTcancel.setText(cancel);
        }
        if (confirm == null || confirm.length() == 0) {
            mTconfirm.setText(R.string.reading_confirm);
        } else {
            mTconfirm.setText(confirm);
        }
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
