/*
 * Built only through its Builder, which collects the context, message, type and listener and
 * passes them to the private constructor, so these values are fixed once the dialog is built.
 * onCreate picks the title from type and wires cancel and confirm to the listener; showDialog
 * simply shows the dialog.
 */
package com.solritec.common.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solritec.common.client.R;

/**
 * Sign-in result: a message with cancel / confirm. Type 1 is a reward, other types a plain notice.
 */
public class SignedDialog extends Dialog {
    private final String content;
    private final int type;
    /**
     * Final but possibly null: a dialog built without setOnClickListener ignores button taps.
     */
    private final onClickListener listener;

    public interface onClickListener {
        void OnClickCancel();

        void OnClickConfirm();
    }

    private SignedDialog(Builder builder) {
        super(builder.context);
        this.content = builder.content;
        this.type = builder.type;
        this.listener = builder.listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the layout is set, type 1 picks the reward title; any other value, including the
        // default 0 when setType is never called, picks the alert title.
        setContentView(R.layout.dialog_signed);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 1 ? R.string.clib_sign_reward : R.string.clib_alert);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) listener.OnClickCancel();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) listener.OnClickConfirm();
        });
    }

    public void showDialog() {
        show();
    }

    public static class Builder {
        private final Context context;
        private String content;
        /**
         * Stays 0 unless setType is called, which gives the plain alert title.
         */
        private int type;
        private onClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setOnClickListener(onClickListener listener) {
            this.listener = listener;
            return this;
        }

        public SignedDialog build() {
            return new SignedDialog(this);
        }
    }
}
