/*
 * Shows release notes, passed to the constructor, on the dialog_update layout and forwards the
 * cancel and confirm taps, with the tapped view, to one listener. The listener is read at tap
 * time, so setmUpdateClickListener may be called before or after show; while it is unset, taps do
 * nothing.
 */
package com.solritec.common.client.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solritec.common.client.R;

/**
 * "New version" dialog with the release notes; cancel and update go to the click listener.
 */
public class UpdateCustomDialog extends Dialog {
    private final String content;
    private updateClickListener mUpdateClickListener;

    public interface updateClickListener {
        void clickCancel(View view);

        void clickOk(View view);
    }

    public UpdateCustomDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content text is set right after the layout, so a null content leaves that view
        // empty.
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mUpdateClickListener != null) mUpdateClickListener.clickCancel(v);
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (mUpdateClickListener != null) mUpdateClickListener.clickOk(v);
        });
    }

    public void setmUpdateClickListener(updateClickListener listener) {
        this.mUpdateClickListener = listener;
    }
}
