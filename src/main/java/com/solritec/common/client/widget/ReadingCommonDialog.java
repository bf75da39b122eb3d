/*
 * Builds an AlertDialog from the dialog_reading_common layout and lets a subclass fill its four
 * text views before the two buttons are wired to one shared listener. The order in onCreate
 * matters: setContentView must run before the findViewById calls, and bind runs before the click
 * handlers are attached. The listener may be set before or after show, because each click reads
 * the field when it happens.
 */
package com.solritec.common.client.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solritec.common.client.R;

/**
 * A dialog on dialog_reading_common (title, content, cancel, confirm) whose buttons tell the
 * listener; each subclass fills in the texts.
 */
public abstract class ReadingCommonDialog extends AlertDialog {

    /**
     * Read on every click, so while it is null (before setListener) the buttons do nothing.
     */
    private onClickListener listener;

    public interface onClickListener {

        void OnClickCancel();

        void OnClickConfirm();
    }

    protected ReadingCommonDialog(Context context) {
        super(context);
    }

    /** Sets the texts (and hides what is not used) once the views are made. */
    protected abstract void bind(TextView mTitle, TextView mContent, TextView mTcancel, TextView mTconfirm);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reading_common);
        TextView mTitle = findViewById(R.id.tv_title);
        TextView mContent = findViewById(R.id.tv_content);
        TextView mTcancel = findViewById(R.id.tv_cancel);
        TextView mTconfirm = findViewById(R.id.tv_confirm);
        // The subclass hook runs before the click wiring, so it may change texts or visibility but
        // not the handlers.
        bind(mTitle, mContent, mTcancel, mTconfirm);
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
