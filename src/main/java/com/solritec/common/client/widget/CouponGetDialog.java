/*
 * Shows the common dialog layout as a one-button notice built through a Builder. The Builder
 * collects the title and voucher count, build hands them to the private constructor, and onCreate,
 * which runs when the dialog is first shown, writes them into the layout, prefixing the count with
 * a plus sign, so "3" shows as "+3". Only the cancel view stays visible, and tapping it dismisses
 * the dialog.
 */
package com.solritec.common.client.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solritec.common.client.R;

/**
 * Tells of vouchers won, e.g. for a like: a title and the number of vouchers. A tap closes it.
 */
public class CouponGetDialog extends AlertDialog {
    private final String title;
    private final String couponNum;

    /**
     * Private, so instances come only from Builder.build.
     */
    private CouponGetDialog(Builder builder) {
        super(builder.context);
        this.title = builder.title;
        this.couponNum = builder.couponNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold tv_title, tv_content, tv_cancel and tv_confirm, which are looked up
        // next.
        setContentView(R.layout.dialog_reading_common);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText("+" + couponNum);
        TextView mTcancel = findViewById(R.id.tv_cancel);
        mTcancel.setText(R.string.reading_got_it);
        mTcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setVisibility(View.GONE);
    }

    public void showDialog() {
        show();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String couponNum;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCouponNum(String couponNum) {
            this.couponNum = couponNum;
            return this;
        }

        public CouponGetDialog build() {
            return new CouponGetDialog(this);
        }
    }
}
