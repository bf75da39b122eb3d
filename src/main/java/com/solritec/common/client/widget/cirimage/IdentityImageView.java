/*
 * Stacks two CircleImageViews in a FrameLayout: the first fills the frame and the second sits in
 * the bottom-end corner. Callers load images through the two getters. The badge starts at 0×0 and
 * is resized whenever the frame's size changes.
 */
package com.solritec.common.client.widget.cirimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Avatar (big circle) with a badge (small circle, a third of the size) at its lower right.
 */
public class IdentityImageView extends FrameLayout {
    private final CircleImageView bigCircleImageView;
    private final CircleImageView smallCircleImageView;

    public IdentityImageView(Context context) {
        this(context, null);
    }

    public IdentityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bigCircleImageView = new CircleImageView(context);
        addView(bigCircleImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        smallCircleImageView = new CircleImageView(context);
        addView(smallCircleImageView, new LayoutParams(0, 0, Gravity.BOTTOM | Gravity.END));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LayoutParams lp = (LayoutParams) smallCircleImageView.getLayoutParams();
        // Example: a 90×90 frame gives a 30×30 badge; integer division drops any remainder.
        lp.width = w / 3;
        lp.height = h / 3;
        // Posted rather than applied at once, so the new size takes effect after the current
        // layout pass, not during it.
        smallCircleImageView.post(() -> smallCircleImageView.setLayoutParams(lp));
    }

    public CircleImageView getBigCircleImageView() {
        return bigCircleImageView;
    }

    public CircleImageView getSmallCircleImageView() {
        return smallCircleImageView;
    }
}
