/*
 * A RelativeLayout that animates two child panels, one sliding in from above and one from below,
 * instead of simply changing its own visibility. The panels are picked up by index in
 * onFinishInflate, and setVisibility relies on them. VISIBLE slides and fades both panels in, GONE
 * marks them gone and starts the reverse slide and fade, and only INVISIBLE reaches the layout
 * itself. isShow records the last animated state, but setShow can overwrite it without animating.
 * mTop and mBottom stay null until inflation finishes, so VISIBLE and GONE need onFinishInflate to
 * have run first.
 */
package com.solritec.common.client.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.solritec.common.client.utils.Tools;

public class ReaderMenuLayout extends RelativeLayout {
    /**
     * Duration in milliseconds given to every animation set built in setVisibility.
     */
    private static final int ANIMATION_TIME = 200;
    private RelativeLayout mTop;
    private RelativeLayout mBottom;

    /**
     * True after the last VISIBLE call and false after the last GONE call, unless setShow changed
     * it since.
     */
    public boolean isShow() {
        return isShow;
    }

    private boolean isShow;

    public ReaderMenuLayout(Context context) {
        this(context, null);
    }

    public ReaderMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children at indexes 2 and 3 are cast to RelativeLayout, so the inflated layout needs at
     * least four children, with those two being RelativeLayouts.
     */
    @Override
    protected void onFinishInflate() {
        //添加其它图层会导致索引变化
        mTop = (RelativeLayout) getChildAt(2);
        mBottom = (RelativeLayout) getChildAt(3);
    }

    /**
     * Sets the flag only and starts no animation, so the result of isShow can stop matching what
     * is on screen.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public void setVisibility(int visibility) {
        // Distances the panels travel: 110dp for the top panel and 60dp for the bottom one,
        // converted to pixels through Tools.dip2px for the current context.
        int top = Tools.dip2px(getContext(), 110);
        int bottom = Tools.dip2px(getContext(), 60);
        switch (visibility) {
            // The layout's own visibility is not passed to super here; only the panels are shown
            // and animated.
            case VISIBLE:
                mTop.setVisibility(VISIBLE);
                mBottom.setVisibility(VISIBLE);
                AnimationSet topAnimationSet = new AnimationSet(true);
                // The top panel starts shifted up by the full top distance and ends at its
                // laid-out position, so it slides down into place while fading in.
                TranslateAnimation topTranslateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -top, TranslateAnimation.ABSOLUTE, 0);
                AlphaAnimation topAlphaAnimation = new AlphaAnimation(0, 1);
                topAnimationSet.addAnimation(topTranslateAnimation);
                topAnimationSet.addAnimation(topAlphaAnimation);
                topAnimationSet.setDuration(ANIMATION_TIME);
                mTop.startAnimation(topAnimationSet);


                AnimationSet botAnimationSet = new AnimationSet(true);
                // The bottom panel starts shifted down by the bottom distance and moves up. It
                // reuses the same 0-to-1 alpha animation, so both panels fade in together.
                TranslateAnimation botTranslateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, bottom, TranslateAnimation.ABSOLUTE, 0);
                botAnimationSet.addAnimation(botTranslateAnimation);
                botAnimationSet.addAnimation(topAlphaAnimation);
                botAnimationSet.setDuration(ANIMATION_TIME);
                mBottom.startAnimation(botAnimationSet);

                isShow = true;

                break;
            // INVISIBLE is the only value forwarded to super, and it leaves isShow unchanged.
            case INVISIBLE:
                super.setVisibility(INVISIBLE);
                break;
            case GONE:
                // The panels are marked GONE before their exit animations start.
                mTop.setVisibility(GONE);
                mBottom.setVisibility(GONE);

                AnimationSet topAnimationSet2 = new AnimationSet(true);
                // The exit path reverses the entry: the top panel moves from 0 to minus the top
                // distance and fades from 1 to 0.
                TranslateAnimation topTranslateAnimation2 = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, -top);
                AlphaAnimation topAlphaAnimation2 = new AlphaAnimation(1, 0);
                topAnimationSet2.addAnimation(topTranslateAnimation2);
                topAnimationSet2.addAnimation(topAlphaAnimation2);
                topAnimationSet2.setDuration(ANIMATION_TIME);
                mTop.startAnimation(topAnimationSet2);


                AnimationSet botAnimationSet2 = new AnimationSet(true);
                // The bottom panel moves from 0 down by the bottom distance and shares the
                // fade-out alpha animation with the top panel.
                TranslateAnimation botTranslateAnimation2 = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, bottom);
                botAnimationSet2.addAnimation(botTranslateAnimation2);
                botAnimationSet2.addAnimation(topAlphaAnimation2);
                botAnimationSet2.setDuration(ANIMATION_TIME);
                mBottom.startAnimation(botAnimationSet2);
                isShow = false;
                break;
        }
    }
}
