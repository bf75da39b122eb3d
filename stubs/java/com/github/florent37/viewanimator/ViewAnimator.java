// Stand-in for ViewAnimator (com.github.florent37:viewanimator 1.x, not served): a fluent wrapper
// over Android's AnimatorSet; the onStop callback runs when the animations end.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * Plays one builder's animators together and nothing after them; the real class can chain further
 * animations with thenAnimate, which this stub lacks.
 */
public class ViewAnimator {
    private AnimationBuilder builder;
    private long duration = 3000;
    private AnimatorSet animatorSet;
    private AnimationListener.Stop stopListener;

    public static AnimationBuilder animate(View... views) {
        ViewAnimator viewAnimator = new ViewAnimator();
        viewAnimator.builder = new AnimationBuilder(viewAnimator, views);
        return viewAnimator.builder;
    }

    ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator start() {
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(builder.createAnimators());
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        animatorSet.start();
        return this;
    }

    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }
}
