/*
 * Shows a picture loaded from picUrl on the dialog_register layout over a transparent window, and
 * routes taps on the picture and on the close icon to the listener. The URL is fixed at
 * construction; the listener can be attached at any time, because each tap reads it then.
 */
package com.solritec.common.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.solritec.common.client.R;
import com.solritec.common.client.utils.ImageLoaderUtil;

/**
 * Pop-up banner: a picture to tap (confirm) and a close button (cancel).
 */
public class RegisterDialog extends Dialog {
    private final String picUrl;
    private onClickListener listener;

    public interface onClickListener {
        void OnClickCancel();

        void OnClickConfirm();
    }

    public RegisterDialog(Context context, String picUrl) {
        super(context);
        this.picUrl = picUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register);
        // A transparent window background lets only the layout's own shapes show, without the
        // default dialog frame behind them.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView pic = findViewById(R.id.iv_pic);
        // The picture is requested once, when the dialog is first created.
        ImageLoaderUtil.LoadImageFitxy(getContext(), picUrl, pic);
        pic.setOnClickListener(v -> {
            if (listener != null) listener.OnClickConfirm();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (listener != null) listener.OnClickCancel();
        });
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }
}
