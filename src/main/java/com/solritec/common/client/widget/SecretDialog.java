/*
 * A themed AlertDialog that shows a consent text built by joining five string resources in a fixed
 * order. Two segments of that text become clickable, coloured spans. Their offsets are computed in
 * onCreate from the lengths of the pieces before them. Taps on the spans and on the cancel and
 * confirm views are forwarded to a single optional listener. The listener is read only when a tap
 * happens, so it can be set before or after the dialog is shown.
 */
package com.solritec.common.client.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solritec.common.client.R;

public class SecretDialog extends AlertDialog {
    TextView mContent;
    TextView mTitle;
    TextView mTcancel;
    TextView mTconfirm;

    String title = getContext().getResources().getString(R.string.dialog_secret_title);
    private String content = getContext().getResources().getString(R.string.dialog_secret_content);
    private String secret = getContext().getResources().getString(R.string.dialog_secret);
    private String arge = getContext().getResources().getString(R.string.dialog_argee);
    private String tip = getContext().getResources().getString(R.string.dialog_tip);
    private String tips = getContext().getResources().getString(R.string.dialog_tips);
    /**
     * The span offsets in onCreate assume exactly this order (content, secret, tip, arge, tips),
     * so reordering the pieces here means recomputing those offsets.
     */
    private String sContent = content + secret  + tip + arge + tips + "";
    private Context mContext;

    /**
     * May stay null; every callback site checks it first, so taps do nothing until a listener is
     * set.
     */
    private onClickListener listener;

    /**
     * Receives the four user actions: the two buttons and the two clickable segments of the text.
     */
    public interface onClickListener {

        void OnClickCancel();

        void OnClickConfirm();

        void OnClickSecret();

        void OnClickArge();

    }

    public SecretDialog(Context context) {
        this(context, R.style.MyDialog);
        mContext = context;
    }



    public SecretDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_secret);
        mContent = findViewById(R.id.tv_content);
        mTitle = findViewById(R.id.tv_title);
        mTcancel = findViewById(R.id.tv_cancel);
        mTconfirm = findViewById(R.id.tv_confirm);
        // A transparent highlight stops a coloured background flashing over a span while it is
        // pressed.
        mContent.setHighlightColor(mContent.getResources().getColor(android.R.color.transparent));
        // The secret text directly follows content, so it occupies [secretStart, secretEnd); e.g.
        // content length 10, secret length 6 gives [10, 16).
        int secretStart = content.length();
        int secretLength = secret.length() ;
        int argeLength = arge.length() ;
        int secretEnd = secretStart + secretLength;
        // The arge segment starts after tip, not right after secret, so tip's length is added when
        // the span is set below.
        int argeEnd = secretLength + secretStart +argeLength;

        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(sContent);
        mSpannableStringBuilder.setSpan(new secretClick(), secretStart, secretEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With lengths content 10, secret 6, tip 4 and arge 8, argeEnd is 24, so this span covers
        // [20, 28), the arge text just after tip.
        mSpannableStringBuilder.setSpan(new argeClick(), secretEnd + tip.length(), argeEnd + tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick, so
        // neither span would respond.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());

        mContent.setText(mSpannableStringBuilder);
        mTitle.setText(title);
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Replaces any earlier listener; passing null turns all four callbacks off.
     */
    public void setListener(onClickListener listener) {
        this.listener = listener;
    }





    /**
     * Marks the secret segment and forwards its taps to OnClickSecret.
     */
    private class secretClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.OnClickSecret();
            }
        }

        /**
         * Not calling super skips ClickableSpan's default link styling, so the text gets only this
         * colour and no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.colorFE4F51));
        }

    }

    /**
     * Marks the arge segment and forwards its taps to OnClickArge. It uses the same colour and
     * no-underline styling as secretClick.
     */
    private class argeClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.OnClickArge();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.colorFE4F51));
        }
    }


}
